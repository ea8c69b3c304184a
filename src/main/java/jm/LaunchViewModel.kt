package jm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.launch
import repository.LoginRepository
import repository.ProfileRepository
import result.Result

/** Where the splash sends the member. */
enum class LaunchState { LOGIN, HOME }

/** A value that is handled once, by the first observer that reads it. */
class LaunchEvent<out T>(private val content: T) {
    private var handled = false
    val nonDoneContentIfNotHandled: T?
        get() = if (handled) null else content.also { handled = true }
}

/** The splash: checks the stored session, or signs in with a deep link's token. */
class LaunchViewModel(
    val idTgCustom: String,
    val profileRepository: ProfileRepository,
    private val loginRepository: LoginRepository
) : ViewModel() {
    val launchState = MutableLiveData<LaunchState>()
    val launchError = MutableLiveData<String>()
    val launchLoading = MutableLiveData<Boolean>()
    val launchNavigateToParQ = MutableLiveData<LaunchEvent<Pair<Int, Boolean>>>()

    fun checkUserSession() {
        viewModelScope.launch {
            when (val session = loginRepository.currentSession()) {
                is Result.Success -> launchState.value = if (session.value == null) LaunchState.LOGIN else LaunchState.HOME
                is Result.Failure -> launchError.value = session.error as? String ?: genericError()
            }
        }
    }

    suspend fun loginWithToken(token: String, appKey: String) = signedIn(loginRepository.loginWithToken(token, appKey))

    suspend fun loginWithMagicLink(token: String) = signedIn(loginRepository.loginWithMagicLink(token))

    /** A link this app does not know: the member starts again from sign-in, with no session. */
    fun onUnknownDeepLink() {
        profileRepository.clearSession()
        launchLoading.value = true
    }

    private fun signedIn(result: Result<Account>) {
        when (result) {
            is Result.Success -> launchState.value = LaunchState.HOME
            is Result.Failure -> {
                launchError.value = result.error as? String ?: genericError()
                launchState.value = LaunchState.LOGIN
            }
        }
    }

    private fun genericError() = profileRepository.context.getString(R.string.txt_generic_error_message)
}
