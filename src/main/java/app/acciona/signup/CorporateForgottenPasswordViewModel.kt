/*
 * Keeps the forgotten-password form as a StateFlow of snapshots built from the mutable email
 * field. Callers set email and then call updateState, which also recomputes validity.
 */
package app.acciona.signup

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.ContactRepository

class CorporateForgottenPasswordViewModel(
    val repository: ContactRepository
) : ViewModel() {

    /**
     * Declared before state on purpose: the initial snapshot calls isEmailValid, which reads this
     * while it is still empty, so it starts invalid.
     */
    var email: String = ""
    val state = MutableStateFlow(
        CorporateForgottenPasswordState(
            email = "",
            isValidEmail = isEmailValid(),
            loading = false,
            success = false,
            error = Pair(false, null)
        )
    )
    val uiState: StateFlow<CorporateForgottenPasswordState> = state.asStateFlow()

    fun updateState(
        loading: Boolean = false,
        success: Boolean = false,
        error: Pair<Boolean, String?> = Pair(false, null)
    ) {
        // Each call rebuilds the whole snapshot, so any flag not passed resets to false and the
        // error clears.
        state.value = CorporateForgottenPasswordState(
            email = email,
            isValidEmail = isEmailValid(),
            loading = loading,
            success = success,
            error = error
        )
    }

    // Valid when some part of the email matches a basic address pattern.
    fun isEmailValid(): Boolean {
        val pattern = Regex("[a-zA-Z0-9._-]+@[a-zA-Z0-9-.]+[.][a-zA-Z0-9-.]{2,}")
        val result = pattern.find(email)?.value
        return !result.isNullOrEmpty()
    }
}
