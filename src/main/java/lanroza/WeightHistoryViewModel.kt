/*
 * Fetches the member's weight history from AccountManager and exposes it as one read-only
 * StateFlow holding the loading flag, the list and the error flag.
 */
package lanroza

import account.AccountManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.healthtest.WeightHistoryRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.Result

/** The member's weighings, newest first, as the weight history screen lists them. */
class WeightHistoryViewModel(private val accountManager: AccountManager) : ViewModel() {
    private val state = MutableStateFlow(UiState())
    val uiState = state.asStateFlow()

    fun getWeightHistory() {
        // The current list stays while loading, and any earlier error is cleared.
        state.value = state.value.copy(loading = true, error = false)
        viewModelScope.launch {
            // The result replaces the whole state, so loading ends on both paths and a failure
            // drops the earlier list; records dated day 3 and day 5 list day 5 first.
            state.value = when (val result = accountManager.getWeightHistory()) {
                is Result.Success -> UiState(history = result.value.history.sortedByDescending { it.dateScaleUTC })
                is Result.Failure -> UiState(error = true)
            }
        }
    }

    data class UiState(
        val loading: Boolean = false,
        val history: List<WeightHistoryRecord> = emptyList(),
        val error: Boolean = false
    )
}
