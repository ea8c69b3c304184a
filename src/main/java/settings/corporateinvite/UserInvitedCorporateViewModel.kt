/*
 * Holds invited-user state as a StateFlow; the coroutine extensions update userInvitedList, then
 * call updateState to publish a new snapshot built from it.
 */
package settings.corporateinvite

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.settings.UserInvitedCorporateData
import corporatedata.CorporateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.SettingsRepository

class UserInvitedCorporateViewModel(
    val settingsRepository: SettingsRepository,
    internal val corporateRepository: CorporateRepository
) : ViewModel() {

    private val _state: MutableStateFlow<UserInvitedCorporateState> = MutableStateFlow(
        value = UserInvitedCorporateState()
    )

    val state: StateFlow<UserInvitedCorporateState> = _state.asStateFlow()

    var userInvitedList: List<UserInvitedCorporateData> = listOf()

    /**
     * Every call replaces the whole state, so any flag left at its default of false is cleared;
     * calling with no arguments resets both loading and error.
     */
    internal fun updateState(
        loading: Boolean = false,
        error: Boolean = false
    ) {
        _state.value = UserInvitedCorporateState(
            loading = loading,
            userInvitedList = userInvitedList,
            error = error
        )
    }
}
