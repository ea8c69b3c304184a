/*
 * Exposes the repositories that CheckEmailJob and SendNewEmailJob call, and the two LiveState
 * flags those jobs set with their outcomes.
 */
package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import livedata.LiveState
import repository.CentersRepository
import repository.SettingsRepository
import signup.SignUpRepository

class VerifyViewModel(
    val centersRepository: CentersRepository,
    val settingsRepository: SettingsRepository,
    val signUpRepository: SignUpRepository
) : ViewModel() {

    val emailChecked = LiveState<Boolean>()
    val emailSent = LiveState<Boolean>()
}
