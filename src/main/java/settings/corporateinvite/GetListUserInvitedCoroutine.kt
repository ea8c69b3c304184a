/*
 * Loads invited users off the main thread, keeps them on the view model, then publishes state; any
 * result other than success publishes an error and keeps the previous list.
 */
package settings.corporateinvite

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result

/** Fetches the list of invited corporate users. */
internal fun UserInvitedCorporateViewModel.getListUserInvited() {
    viewModelScope.launch {
        when (val result = withContext(Dispatchers.IO) {
            corporateRepository.getUserInvitedList()
        }) {
            is Result.Success -> {
                // Set before updateState, which copies this list into the new state.
                this@getListUserInvited.userInvitedList = result.value
                updateState()
            }
            else -> {
                updateState(error = true)
            }
        }
    }
}
