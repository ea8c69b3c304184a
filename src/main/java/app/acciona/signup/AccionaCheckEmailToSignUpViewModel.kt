package app.acciona.signup

import androidx.compose.ui.platform.o0_2
import androidx.lifecycle.ViewModel

import corporate.CorporateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccionaCheckEmailToSignUpViewModel(
    val accionaRepository: CorporateRepository
) : ViewModel() {
    var email:String=String()
    val emailValidator= o0_2()
    fun isEmailValid():Boolean=o0_2.i(email)
    /**
     * Declared after email because isEmailValid reads it during initialization.
     */
    val state=MutableStateFlow(AccionaCheckEmailToSignUpState(email= String(), isValidEmail = isEmailValid()))
    val uiState=state.asStateFlow()
}
