package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.login.fragment.Event
import kotlinx.coroutines.launch
import livedata.LiveState
import repository.AcceptLopdRepository
import repository.CentersRepository
import repository.LoginRepository
import repository.SettingsRepository
import signup.SignUpRepository

/** The sign-up terms step's view model: it sends the sign-up (SignUpDataJob) once the terms are accepted. */
class ProgressViewModel(
    val context: Context,
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository,
    val acceptLopdRepository: AcceptLopdRepository,
    val signUpRepository: SignUpRepository,
    val loginRepository: LoginRepository
) : ViewModel() {

    /** Whether the sign-up is being sent. */
    val loader = Loader()

    /** The sign-up's result; centerSelection gives the step its center colours. */
    val uiState = SignUpUiState(settingsRepository)

    private val signedUp = LiveState<Event<Unit>>()

    /** An event each time the sign-up went through. */
    val stateLiveData: LiveData<Event<Unit>> = signedUp

    fun frSignUpTerms(registerData: RegisterData, centerInfo: CenterRegisterInfo) {
        viewModelScope.launch {
            SignUpDataJob(this@ProgressViewModel, registerData, centerInfo).invokeSuspend()
            if (uiState.value?.signUpOk == true) signedUp.value = Event(Unit)
        }
    }

    /** The first flag is the sign-up's success, the second the failure of the settings that follow it. */
    data class SignUpState(val signUpOk: Boolean, val settingsFailed: Boolean)

    class Loader : LiveState<Boolean>() {
        fun show() = k(true)
    }

    class SignUpUiState(settingsRepository: SettingsRepository) : LiveState<SignUpState>() {
        val centerSelection = CenterSelection(settingsRepository)
    }

    /** The center's colours as the terms step reads them: centerId() the main one, centerName() the second. */
    class CenterSelection(private val settingsRepository: SettingsRepository) {
        fun centerId(): Int = settingsRepository.colors.primaryColorInt()
        fun centerName(): Int = settingsRepository.colors.secondaryColorInt()
    }
}
