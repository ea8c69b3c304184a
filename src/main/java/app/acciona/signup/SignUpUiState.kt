package app.acciona.signup

import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode

/** What the corporate sign-up form shows; uiMessage pairs loading with the server's message. */
data class SignUpUiState(
    val signUpData: SignUpData,
    val isFormValid: Boolean,
    val uiMessage: Pair<Boolean, String?>,
    val mostrarCampoNacionalidad: Boolean,
    val isSubmitting: Boolean,
    val isCodeSent: Boolean,
    val hasError: Boolean,
    val isSuccess: Boolean,
    val countrySelected: CountryPhoneCode?,
    val countryCodeList: List<CountryPhoneCode>,
    val errorEmail: Boolean = false,
    val errorPassword: Boolean = false,
    val errorRepeatPassword: Boolean = false,
    val errorCorporateEmail: Boolean = false
)
