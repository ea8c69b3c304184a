package viewmodel

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The health-test host's state: whether the open test still shows its explanation.
 */
class HealthTestViewModel(val healthTestRepository: AccountManager) : ViewModel() {
    val stateLiveData = MutableLiveData<Boolean>()
}
