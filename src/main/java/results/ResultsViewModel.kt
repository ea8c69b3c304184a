package results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LocalDataStore
import repository.SettingsRepository
import result.Result

/**
 * A virtual class's detail: first says the member opened the video (so it may be validated),
 * second whether it is validated and whether the validation failed.
 */
class ResultsViewModel(
    private val localDataStore: LocalDataStore,
    val settings: SettingsRepository
) : ViewModel() {

    val mutableState = MutableStateFlow(Pair(false, ResultState()))
    val state: StateFlow<Pair<Boolean, ResultState>> = mutableState

    fun load(opened: Boolean, validated: Boolean) {
        mutableState.value = Pair(opened, ResultState(validated = validated))
    }

    fun validateVideo(idVideo: Int) {
        viewModelScope.launch {
            when (withContext(Dispatchers.IO) { localDataStore.validateAlreLia(alreLiaId = idVideo) }) {
                is Result.Success -> mutableState.value = Pair(false, ResultState(validated = true))
                is Result.Failure -> mutableState.value = Pair(mutableState.value.first, ResultState(showError = true))
            }
        }
    }

    fun dismissError() {
        mutableState.value = Pair(mutableState.value.first, ResultState(validated = mutableState.value.second.validated))
    }

    data class ResultState(
        val validated: Boolean = false,
        val showError: Boolean = false
    )
}
