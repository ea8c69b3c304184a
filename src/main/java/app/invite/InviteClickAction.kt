/*
 * Handles the invite button click by marking the view model as loading and fetching the invitation
 * URL in a coroutine.
 */
package app.invite

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import settings.corporateinvite.UserInvitedCorporateViewModel
import settings.corporateinvite.getUrlInvitation

internal class InviteClickAction(private val viewModel: UserInvitedCorporateViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(loading = true)
        // OpenUrlAction is passed as the callback that opens a URL.
        viewModel.viewModelScope.launch { viewModel.getUrlInvitation(OpenUrlAction(context)) }
    }
}
