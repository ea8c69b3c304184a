/*
 * Runs sign-up and then a settings fetch, both on the IO dispatcher, and publishes one combined
 * SignUpState. When sign-up succeeds, it stores the user id, token, language, serialized center
 * list, personal data and chosen center in preferences. When sign-up fails, it stores nothing but
 * still fetches settings.
 */
package login.viewmodel.jobs

import com.google.gson.Gson
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.SignUpResponse
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.register.toPersonalData
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignUpDataJob(
    private val viewModel: ProgressViewModel,
    private val registerData: RegisterData,
    private val centerInfo: CenterRegisterInfo
) {
    suspend fun invokeSuspend() {
        viewModel.loader.show()
        val signUpResult = withContext(Dispatchers.IO) {
            viewModel.signUpRepository.signUp(registerData, centerInfo.publicToken)
        }

        when (signUpResult) {
            is Result.Success -> {
                val signUpResponse: SignUpResponse = signUpResult.value
                viewModel.loginRepository.apply {
                    preferences.saveUserId(signUpResponse.idUser)
                    preferences.saveToken(signUpResponse.token)
                    // The language code goes straight through the shared preferences editor under
                    // languageKey, and apply writes it asynchronously.
                    preferences.sharedPreferences.edit()
                        .putString(preferences.languageKey, signUpResponse.codeLanguage)
                        .apply()
                    // The center list is saved as one JSON string produced by Gson.
                    val jsonList = Gson().toJson(signUpResponse.signUpCenters)
                    preferences.saveCenters(jsonList)
                }
                viewModel.settingsRepository.savePersonalData(registerData.toPersonalData())
                viewModel.centersRepository.apply {
                    // The center id is stored as a string, so 42 becomes "42".
                    val idCenter = centerInfo.id.toString()
                    centerPreferences.saveCenterId(idCenter)
                    centerPreferences.saveCenterName(centerInfo.name)
                }
            }

            is Result.Failure -> Unit
        }

        // This runs whatever the sign-up outcome was.
        val settingsResult = withContext(Dispatchers.IO) {
            viewModel.settingsRepository.fetchSettings()
        }

        if (settingsResult is Result.Success) {
            viewModel.settingsRepository.saveSettings(settingsResult.value as SettingsData)
        }

        // The second flag is true when the settings fetch failed, so a successful sign-up with a
        // failed fetch gives (true, true).
        viewModel.uiState.value = ProgressViewModel.SignUpState(
            signUpResult is Result.Success,
            settingsResult is Result.Failure
        )
    }
}
