/*
 * Holds login state as a mutable flow that CorporateLoginCoroutine writes and the screen reads
 * through uiState.
 */
package app.acciona.signup

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.LoginRepository

class CorporateLoginViewModel(val repository: LoginRepository) : ViewModel() {
    val state = MutableStateFlow(CorporateLoginState())
    val uiState: StateFlow<CorporateLoginState> = state.asStateFlow()
}
