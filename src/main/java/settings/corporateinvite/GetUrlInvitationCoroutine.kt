/*
 * Requests an invitation URL on the IO dispatcher, passes it to the callback, then republishes
 * state; a result other than success only sets the error flag, and the callback is not called.
 */
package settings.corporateinvite

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result

internal fun UserInvitedCorporateViewModel.getUrlInvitation(onUrlReceived: (String) -> Unit) {
    viewModelScope.launch {
        when (val result = withContext(Dispatchers.IO) {
            corporateRepository.getUrlInvitation()
        }) {
            is Result.Success -> {
                onUrlReceived(result.value)
                updateState()
            }
            else -> {
                updateState(error = true)
            }
        }
    }
}
