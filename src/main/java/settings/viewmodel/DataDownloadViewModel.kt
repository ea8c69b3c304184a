package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveState
import repository.AccountRepository
import repository.SettingsRepository
import result.Result

/** Asks the platform for the member's data export (sent by e-mail as a Power BI report). */
class DataDownloadViewModel(
    val settingsRepository: SettingsRepository,
    val accountRepository: AccountRepository
) : ViewModel() {

    val powerBIResult = LiveState<Boolean>()

    fun getPowerBI() {
        viewModelScope.launch {
            powerBIResult.value = withContext(Dispatchers.IO) { accountRepository.requestDataDownload() } is Result.Success
        }
    }
}
