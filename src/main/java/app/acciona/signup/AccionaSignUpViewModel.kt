/*
 * Keeps the sign-up form data for a given corporate email, center and hash, and exposes it as a
 * StateFlow of SignUpUiState. Update jobs replace signUpData with a modified copy and then call
 * updateState. updateState republishes that data together with the selected country, the country
 * list and a freshly computed form validity. The flags in the state are not carried over between
 * calls: each updateState call sets them from its own arguments.
 */
package app.acciona.signup

import android.util.Patterns
import androidx.lifecycle.ViewModel

import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

import corporate.CorporateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.CentersRepository
import repository.LoginRepository
import repository.SettingsRepository

class AccionaSignUpViewModel(
    val corporateEmail: String,
    val center: CenterRegisterInfo,
    val hash: String,
    val accionaRepository: CorporateRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel() {

    var countryPhoneCode: CountryPhoneCode? = null

    /**
     * The setter is internal so update jobs in this module can swap in a copied SignUpData;
     * nothing here mutates it in place.
     */
    var signUpData: SignUpData = SignUpData()
        internal set
    var countryCodeList: List<CountryPhoneCode> = listOf()
        internal set

    val validator = Patterns.EMAIL_ADDRESS

    /**
     * True only when name, surname, document number, password, repeat password and phone are
     * non-blank, birthDate is set, sex is not -1, and phone has at most 9 characters. For example,
     * phone "6123456789" has 10 characters and makes it false.
     */
    fun isFormValid() =
        signUpData.name.isNotBlank() && signUpData.surname.isNotBlank() && signUpData.birthDate != null && signUpData.sex != -1 && signUpData.password.isNotBlank() && signUpData.documentNumber.isNotBlank() && signUpData.repeatPassword.isNotBlank() && signUpData.phone.isNotBlank() && signUpData.phone.length <= 9

    /**
     * The initial state uses a fresh SignUpData and the country fields as they are at
     * construction, where countryPhoneCode is still null. It relies on being declared after
     * signUpData and countryCodeList, which isFormValid() and the constructor arguments read.
     */
    private val uiStateFlow = MutableStateFlow(
        SignUpUiState(
            signUpData = SignUpData(),
            isFormValid = isFormValid(),
            uiMessage = Pair(false, null),
            mostrarCampoNacionalidad = false,
            isSubmitting = false,
            isCodeSent = false,
            hasError = false,
            isSuccess = false,
            countrySelected = countryPhoneCode,
            countryCodeList = countryCodeList
        )
    )

    val uiState = uiStateFlow.asStateFlow()

    /**
     * Every flag defaults to false, so a call resets any flag it does not pass. For example,
     * updateState(hasError = true) after a submitting state leaves isSubmitting false. isLoading
     * and message travel together as the uiMessage pair.
     */
    internal fun updateState(
        isLoading: Boolean = false,
        message: String? = null,
        mostrarCampoNacionalidad: Boolean = false,
        isSubmitting: Boolean = false,
        hasError: Boolean = false,
        isCodeSent: Boolean = false,
        isSuccess: Boolean = false,
        errorEmail: Boolean = false,
        errorPassword: Boolean = false,
        errorRepeatPassword: Boolean = false,
        errorCorporateEmail: Boolean = false,
    ) {
        // The named fields are taken from the view model's current values or from the arguments,
        // replacing whatever the previous state held.
        uiStateFlow.value = uiStateFlow.value.copy(
            signUpData = signUpData,
            mostrarCampoNacionalidad = mostrarCampoNacionalidad,
            isSubmitting = isSubmitting,
            isCodeSent = isCodeSent,
            hasError = hasError,
            isSuccess = isSuccess,
            countrySelected = countryPhoneCode,
            countryCodeList = countryCodeList,
            isFormValid = isFormValid(),
            uiMessage = Pair(isLoading, message),
            errorEmail = errorEmail,
            errorPassword = errorPassword,
            errorRepeatPassword = errorRepeatPassword,
            errorCorporateEmail = errorCorporateEmail
        )
    }

}
