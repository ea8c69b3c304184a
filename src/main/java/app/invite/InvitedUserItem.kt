/*
 * Builds the item lambda for one invited user, rendering the row at the given index with the full
 * name, creation date and photo, plus the current date and time zone from settings.
 */
package app.invite

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.components.UserInvitedItemContent
import com.zalnerix.common.entities.api.settings.UserInvitedCorporateData
import settings.corporateinvite.UserInvitedCorporateViewModel

/**
 * The index must be in range; the builder passes this same list's size as the item count.
 */
internal fun InvitedUserItem(
    invitedUsers: List<UserInvitedCorporateData>,
    viewModel: UserInvitedCorporateViewModel,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val userInvited = invitedUsers[index]
    UserInvitedItemContent(
            Modifier.padding(horizontal = 16.dp),
            userName = "${userInvited.name} ${userInvited.lastName}",
            dateApp = userInvited.creationDate,
            imgApp = userInvited.photoUrl,
            currentDate = viewModel.settingsRepository.getUnitSettings().date,
            currentTimeZone = viewModel.settingsRepository.getTimeZone()
    )
}
