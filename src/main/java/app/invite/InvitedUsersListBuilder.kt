/*
 * Fills the invited-users LazyColumn with a 16 dp spacer, one row per invited user, then a 32 dp
 * spacer.
 */
package app.invite

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import settings.corporateinvite.UserInvitedCorporateState
import settings.corporateinvite.UserInvitedCorporateViewModel

internal class InvitedUsersListBuilder(
    val invitedUsersState: State<UserInvitedCorporateState>,
    val viewModel: UserInvitedCorporateViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Read once so the count and the rows come from the same list, keeping every index in
        // range.
        val invitedUsers = invitedUsersState.value.userInvitedList
        scope.item(
                key = null,
                contentType = null,
                content = InviteComposables.spacerSmall
        )
        // Positional arguments are count, key, contentType and itemContent, so rows get no keys
        // and NullKeySelector gives each a null content type.
        scope.items(invitedUsers.size, null, ItemAtIndexMapper(
                items = invitedUsers,
                keySelector = NullKeySelector
        ), InvitedUserItem(
            invitedUsers = invitedUsers,
            viewModel = viewModel
        ))
        scope.item(
                key = null,
                contentType = null,
                content = InviteComposables.spacerLarge
        )
    }
}
