/*
 * Drives a two-factor code form. validateAndSaveCodeTOTP verifies the code off the main thread,
 * refreshes settings on success, and publishes each phase through a read-only StateFlow. Every
 * update builds a whole new AuthCodeUiState, so any field not named falls back to its default.
 */
package quabevik.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.Auth2FARepository
import result.Result
import repository.SettingsRepository

internal class AuthCodeFormViewmodel(
    private val settingsRepository: SettingsRepository,
    private val auth2FARepository: Auth2FARepository
) : ViewModel(){

    /**
     * Only this class writes the state; the UI collects uiStateFlow, which cannot be changed from
     * outside.
     */
    private val uiState = MutableStateFlow(AuthCodeUiState())
    val uiStateFlow = uiState.asStateFlow()

    fun closeDialog() {
        viewModelScope.launch {
            // Building a fresh state also resets responseError to false, so closing dismisses an
            // earlier error too.
            uiState.value = AuthCodeUiState(
                showValidateDialog = false,
                loading = false
            )
        }
    }

    fun validateAndSaveCodeTOTP(code: String) {
        viewModelScope.launch {

            //set loading
            uiState.value = AuthCodeUiState(
                loading = true,
                showValidateDialog = false
            )

            val result = withContext(Dispatchers.IO) {
                auth2FARepository.verifyCode(code = code)
            }

            when(result){
                is Result.Success -> {
                    // Settings are reloaded before the dialog flag is set, so the success dialog
                    // appears only after this fetch returns.
                    withContext(Dispatchers.IO) {
                        settingsRepository.fetchSettings()
                    }
                    uiState.value = AuthCodeUiState(
                        loading = false,
                        showValidateDialog = true
                    )
                }

                is Result.Failure -> {
                    // Both booleans are false, so a failed verification shows only the error flag.
                    uiState.value = AuthCodeUiState(
                        loading = false,
                        showValidateDialog = false,
                        responseError = true
                    )
                }
            }
        }
    }

    /**
     * With every field false, AuthCodeUiState() stands for the idle form.
     */
    data class AuthCodeUiState(
        val loading: Boolean = false,
        val showValidateDialog: Boolean = false,
        val responseError: Boolean = false,
        val responseErrorCode: Boolean = false,
        val responseErrorMessage: Boolean = false,
    )
}
