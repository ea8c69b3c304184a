/*
 * Loads the center's service categories once, from init. Each stage is published as a whole new
 * ServicesUiState through a read-only StateFlow: first loading, then either the categories or an
 * error flag with an optional message.
 */
package bookservice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.Result
import app.services.ServicesRepository
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.services.CategoryServiceDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The categories of services of the member's center, loaded once when the screen opens.
 */
class ServicesViewModel(
    private val repository: ServicesRepository
) : ViewModel() {

    private val state = MutableStateFlow(ServicesUiState())
    val uiState = state.asStateFlow()

    init {
        viewModelScope.launch {
            // Replacing the whole state clears any earlier categories or error while the load
            // runs.
            state.value = ServicesUiState(isLoading = true)
            // The repository call runs on the IO dispatcher. The state writes around it stay on
            // viewModelScope's dispatcher.
            val result = withContext(Dispatchers.IO) {
                repository.getCategoriesService()
            }
            // On failure, errorMessage is null unless the error is an ErrorData, but showError is
            // set either way.
            state.value = when (result) {
                is Result.Success -> ServicesUiState(categories = result.value)
                is Result.Failure -> ServicesUiState(
                    showError = true,
                    errorMessage = (result.error as? ErrorData)?.message
                )
            }
        }
    }

    data class ServicesUiState(
        val isLoading: Boolean = false,
        val categories: List<CategoryServiceDto>? = null,
        val showError: Boolean = false,
        val errorMessage: String? = null
    )
}
