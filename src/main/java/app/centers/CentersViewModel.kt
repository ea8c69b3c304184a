/*
 * Backs the centers screen with three plain mutable fields (the full list, the filtered list and
 * the selected center) and an immutable State snapshot published on uiState. Loading, selecting
 * and saving are each handled by a separate action object that is handed this view model.
 * getCenters runs its loader inside viewModelScope, so the job is cancelled when the view model is
 * cleared.
 */
package app.centers

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.center.search.CenterDataCallback
import app.center.search.CenterSaveAction
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.CentersRepository

class CentersViewModel(
    private val context: Context,
    val centersRepository: CentersRepository,
) : ViewModel() {

    var centersList: CentersDataList? = null
    var filteredCentersList: CentersDataList? = null
    var selectedCenter: CentersData? = null

    data class State(
        val loading: Boolean = false,
        val requestError: Boolean = false,
        val listCenters: CentersDataList? = null,
        val filterCenters: CentersDataList? = null,
        val cencterSelected: CentersData? = null,
    )

    /**
     * Internal rather than private, so action objects in the same module can assign new State
     * values; outside code reads only the read-only uiState view.
     */
    internal val state: MutableStateFlow<State> = MutableStateFlow(value = State())
    val uiState: StateFlow<State> = state.asStateFlow()

    fun getCenters() {
        viewModelScope.launch { GetCentersCoroutine(this@CentersViewModel)() }
    }

    /**
     * Runs synchronously on the caller's thread and returns whatever the callback returns.
     */
    fun selectCenter(center: CentersData) = CenterDataCallback(this)(center)

    /**
     * dismiss is passed through unchanged; when it is called is decided by CenterSaveAction.
     */
    fun saveSelectedCenter(dismiss: () -> Unit) = CenterSaveAction(this, dismiss)()

}
