package login.viewmodel.jobs

import android.content.Context
import androidx.lifecycle.ViewModel
import livedata.LiveState
import login.viewmodel.state.TermsUiState
import repository.AcceptLopdRepository
import repository.AccountRepository
import repository.CentersRepository
import repository.SettingsRepository

/**
 * Holds the repositories that SendTermsResultJob reaches through, and the states it posts to.
 */
class TermsConditionsViewModel(
    context: Context,
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository,
    val acceptLopdRepository: AcceptLopdRepository,
    val notificationRepository: AccountRepository
): ViewModel() {
    val errorMessage = LiveState<String>()
    val sendResult = LiveState<Boolean>()
    val uiState = LiveState<TermsUiState>()
}
