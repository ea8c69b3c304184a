package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The Google Fit consent screen's state: the fragment that asks for the permissions and whether
 * the member's Google account now syncs with Google Fit.
 */
class AppFitViewModel(val fragment: Fragment) : ViewModel() {
    val isFitSynced = MutableLiveData<Boolean>()
}
