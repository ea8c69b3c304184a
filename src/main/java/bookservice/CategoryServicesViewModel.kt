/*
 * Loads the services of one category as soon as the ViewModel is created and exposes progress, the
 * list or an error as a read-only StateFlow. Each step replaces the whole CategoryUiState, so the
 * loading flag clears itself when a result arrives.
 */
package bookservice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.Result
import app.services.ServicesRepository
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryServicesViewModel(
    private val idCategory: String,
    private val servicesRepository: ServicesRepository
) : ViewModel() {

    /**
     * Kept private so only this ViewModel can change the state, while observers read uiStateFlow.
     */
    private val uiState = MutableStateFlow(CategoryUiState())
    val uiStateFlow = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            uiState.value = CategoryUiState(loading = true)
            val result = withContext(Dispatchers.Default) {
                servicesRepository.getServicesIntoCategory(
                    idCategory
                )
            }
            // A failure carries no message, so responseErrorMessage stays null. Nothing here
            // retries the load.
            when (result) {
                is Result.Failure -> uiState.value =
                    CategoryUiState(responseError = true)

                is Result.Success -> {
                    uiState.value = CategoryUiState(servicesList = result.value)
                }
            }
        }
    }

    data class CategoryUiState(
        val loading: Boolean = false,
        val servicesList: List<ServiceIntoCategoryDto>? = null,
        val responseError: Boolean = false,
        val responseErrorMessage: String? = null
    )
}
