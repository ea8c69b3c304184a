/*
 * Holds a verification code as six slots in codeDigits and publishes copies of them in
 * AccionaVerifyCodeState. Helper classes edit codeDigits and then push a new state. Copying the
 * list keeps later edits out of states already emitted.
 */
package app.acciona.signup

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import corporate.CorporateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CorporateVerifyCodeToSignUpViewModel(
    val email: String,
    val center: CenterRegisterInfo,
    val accionaRepository: CorporateRepository
) : ViewModel() {

    val mutableState = MutableStateFlow(AccionaVerifyCodeState())
    val state: StateFlow<AccionaVerifyCodeState> = mutableState.asStateFlow()

    // One entry per digit of the six-digit code, empty until entered.
    val codeDigits: ArrayList<String> = ArrayList<String>(6).apply {
        repeat(6) { add("") }
    }

    init {
        initState()
    }

    /**
     * True only when every slot holds non-blank digits, such as "4" in all six. One empty slot
     * makes it false, so a new model starts invalid.
     */
    fun isCodeValid(): Boolean = if (codeDigits.isNotEmpty()) {
        codeDigits.all { it.isNotBlank() && TextUtils.isDigitsOnly(it) }
    } else true

    fun initState() {
        // The first state is set from this launched coroutine, not directly in the constructor.
        viewModelScope.launch {
            mutableState.value = AccionaVerifyCodeState(digits = ArrayList(codeDigits), codeValid = isCodeValid())
        }
    }

    /** Closes the verification error, keeping the typed digits. */
    fun clearError() {
        mutableState.value = state.value.copy(errorVerification = false)
    }
}
