package recoveraccess

import android.util.Patterns
import androidx.lifecycle.ViewModel
import api.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import repository.SettingsRepository

/** What the access-recovery screen shows: the spinner, the e-mail error and the result dialogs. */
data class RecoverAccessUiState(
    val isLoading: Boolean = false,
    val isEmailError: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
)

abstract class RecoverAccessViewModel(
    val apiService: ApiService
) : ViewModel() {
    protected val state = MutableStateFlow(RecoverAccessUiState())
    val uiState: StateFlow<RecoverAccessUiState> = state

    /** A typed e-mail that is not blank and not well formed is an error. */
    fun validateEmail(email: String) {
        state.value = state.value.copy(isEmailError = email.isNotBlank() && !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches())
    }

    /** Sends the member with this e-mail the way to recover the access. */
    abstract fun recoverAccess(email: String)

    /** Closes the result dialogs, back to the form. */
    fun retry() {
        state.value = RecoverAccessUiState()
    }
}

fun ApiService.primaryColor() = SettingsRepository(this).colors.primaryColor()

fun ApiService.secondaryColor() = SettingsRepository(this).colors.secondaryColor()
