package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The Google Fit consent screen's state: whether the member's Google account now syncs with Google
 * Fit. The fragment it is made for is not kept, as the state outlives it.
 */
class AppFitViewModel(fragment: Fragment) : ViewModel() {
    val isFitSynced = MutableLiveData<Boolean>()
}
