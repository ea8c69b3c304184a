/*
 * Immutable UI snapshot; the defaults give an idle, empty, error-free state.
 */
package settings.corporateinvite

import com.zalnerix.common.entities.api.settings.UserInvitedCorporateData

data class UserInvitedCorporateState(
    val loading: Boolean = false,
    val userInvitedList: List<UserInvitedCorporateData> = listOf(),
    val error: Boolean = false
)
