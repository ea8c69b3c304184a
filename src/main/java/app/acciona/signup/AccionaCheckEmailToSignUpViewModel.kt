/*
 * Holds the email being checked and publishes its state through a read-only StateFlow. The job
 * classes in this package assign email and replace state with a whole new value.
 */
package app.acciona.signup

import android.util.Patterns
import androidx.lifecycle.ViewModel

import corporate.CorporateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccionaCheckEmailToSignUpViewModel(
    val accionaRepository: CorporateRepository
) : ViewModel() {
    var email:String=String()
    val emailValidator= Patterns.EMAIL_ADDRESS
    fun isEmailValid():Boolean=emailValidator.matcher(email).matches()
    /**
     * Declared after email and emailValidator so isEmailValid() can run during construction; the
     * first state reflects the email as it is at that moment.
     */
    val state=MutableStateFlow(AccionaCheckEmailToSignUpState(email= String(), isValidEmail = isEmailValid()))
    val uiState=state.asStateFlow()
}
