/*
 * Holds the terms screen's observable state and loads a terms page as HTML text. loadHTML sets
 * isLoading, downloads the page on the IO dispatcher within viewModelScope and then clears
 * isLoading. It then delivers either a one-element listHTML or the exception's message to
 * errorMessage.
 */
package login.viewmodel.jobs

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import livedata.LiveState
import login.viewmodel.state.TermsUiState
import repository.AcceptLopdRepository
import repository.AccountRepository
import repository.CentersRepository
import repository.SettingsRepository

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
    val isLoading = LiveState<Boolean>()
    val linkTerms = LiveState<String>()
    val listHTML = LiveState<List<String>>()

    /** Fetches the terms page at [link] (the center's public LOPD page) for TermsConditionsFragment's pager. */
    fun loadHTML(link: String) {
        isLoading.value = true
        viewModelScope.launch {
            // runCatching turns any download error into a failed Result, so a bad link or network
            // error does not crash the coroutine; the whole page is read into memory.
            val page = withContext(Dispatchers.IO) { runCatching { URL(link).readText() } }
            isLoading.value = false
            page.onSuccess { listHTML.value = listOf(it) }.onFailure { errorMessage.value = it.message }
        }
    }
}
