/*
 * Validates the sign-up form held by the view model and, when every check passes, registers the
 * user on the IO dispatcher. A successful response is stored in login preferences and the centers
 * repository, then settings are fetched and onSuccess runs only if that fetch succeeds. Validation
 * errors and failed calls are reported back through updateState instead.
 */
package app.acciona.signup

import com.google.gson.Gson
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.acciona.AccionaSignUpData
import com.zalnerix.common.entities.api.acciona.AccionaSignUpResponse
import result.Result
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun signUpCoroutine(viewModel: AccionaSignUpViewModel, onSuccess: () -> Unit) {
    val isValidEmail = viewModel.validator.matcher(viewModel.signUpData.email).matches()
    // An email equal to corporateEmail or containing "@acciona" blocks sign-up and sets
    // errorCorporateEmail.
    val isValidCorporateEmail = viewModel.signUpData.email == viewModel.corporateEmail
            || viewModel.signUpData.email.contains("@acciona")
    // Requires 8 to 15 characters with at least one digit and one ASCII letter: "abc12345" passes,
    // "abcdefgh" fails for lacking a digit.
    val passwordMatcher = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{8,15}$")
        .matcher(viewModel.signUpData.password)
    val isValidPassword = passwordMatcher.matches()
    val isValidRepeatPassword = viewModel.signUpData.password == viewModel.signUpData.repeatPassword

    // Every failing check is flagged in one update and no request is made.
    if (!isValidEmail || !isValidPassword || !isValidRepeatPassword || isValidCorporateEmail) {
        viewModel.updateState(
            errorEmail = !isValidEmail,
            errorRepeatPassword = !isValidRepeatPassword,
            errorPassword = !isValidPassword,
            errorCorporateEmail = isValidCorporateEmail
        )
    } else {
        val signUpResult = withContext(Dispatchers.IO) {
            // With no countryPhoneCode the phone becomes the number preceded by a single space.
            val signUpData = AccionaSignUpData(
                name = viewModel.signUpData.name,
                lastName = viewModel.signUpData.lastName,
                phone = "%s %s".format(
                    viewModel.countryPhoneCode?.codeDial ?: "",
                    viewModel.signUpData.phone
                ),
                password = viewModel.signUpData.password,
                birthDate = viewModel.signUpData.birthDate.orEmpty(),
                email = viewModel.signUpData.email,
                documentTypeId = viewModel.signUpData.documentTypeId,
                hash = viewModel.hash
            )
            viewModel.accionaRepository.signUp(signUpData, viewModel.center.publicToken)
        }

        // The type check smart-casts value, so its fields can be read below.
        if (signUpResult is Result.Success && signUpResult.value is AccionaSignUpResponse) {
            val signUpInfo = signUpResult.value
            viewModel.loginRepository.preferences.apply {
                saveUserId(signUpInfo.idUser)
                saveToken(signUpInfo.token)
                sharedPreferences.edit().putString(languageKey, signUpInfo.codeLanguage).apply()
                saveCenters(Gson().toJson(signUpInfo.centers))
            }

            // Assumes the response has at least one center; an empty list throws here.
            val dataCenter = signUpInfo.centers[0]
            viewModel.centersRepository.saveCenter(dataCenter)

            val initSettings = viewModel.settingsRepository.fetchSettings()
            if (initSettings is Result.Success) {
                onSuccess()
            } else {
                viewModel.updateState(isLoading = false)
            }
        } else if (signUpResult is Result.Failure && signUpResult.error is ErrorData) {
            val errorData = signUpResult.error as ErrorData
            viewModel.updateState(isLoading = false, message = errorData.message)
        } else {
            viewModel.updateState(isLoading = false)
        }
    }
}
