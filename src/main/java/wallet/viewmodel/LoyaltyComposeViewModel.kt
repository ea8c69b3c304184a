/*
 * Loads loyalty points and the loyalty external-app schema off the main thread and publishes each
 * outcome as an immutable LoyaltyState through uiState. Every update replaces the whole state, so
 * any field not passed, such as the external-app error flag, falls back to its default. The
 * private points cache is what carries the last known points across these rewrites.
 */
package wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.LoyaltyInfoApp
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoyaltyComposeViewModel(
    val rewardsRepository: rewards.RewardsRepository,
    private val externalAppRepository : repositories.ExternalAppRepository
): ViewModel() {

    private val state = MutableStateFlow(LoyaltyState())
    val uiState = state.asStateFlow()

    data class LoyaltyState(
        val loading: Boolean = false,
        val points : String = "--",
        val externalApp : LoyaltyInfoApp? = null,
        val isExternalAppError : Boolean = false,
        val error : String? = null
    )

    /**
     * Last successfully fetched points, "--" until the first success; a failed fetch leaves it
     * unchanged, so the screen keeps showing the previous value.
     */
    private var points = "--"

    fun getLoyaltyPoints(){
        viewModelScope.launch {

            // Setting loading together with the cached points keeps the number visible during a
            // refresh; for example "120" stays shown while loading is true.
            state.value = LoyaltyState(loading = true, points = points)
            delay(200)

            val result = withContext(Dispatchers.IO){
                rewardsRepository.getRewardsHome()
            }
            if (result is Result.Success){
                points = result.value.points
            }

            state.value = LoyaltyState(loading = false, points = points)
        }
    }

    fun getSchemaExternalApp(onResult: (LoyaltyInfoApp) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO){
                externalAppRepository.getExternalApp("loyalty")
            }
            when(result){
                is Result.Success -> {
                    // A success only reaches the caller when the payload is a LoyaltyInfoApp; any
                    // other type is reported through state as an external-app error with no
                    // message.
                    if (result.value is LoyaltyInfoApp) {
                        onResult(result.value)
                    }else{
                        state.value = LoyaltyState(loading = false, points = points, isExternalAppError = true, error = null)
                    }
                }
                is Result.Failure -> {
                    if (result.error is ErrorData) {
                        state.value = LoyaltyState(loading = false, points = points, isExternalAppError = true, error = result.error.message)
                    }else{
                        state.value = LoyaltyState(loading = false, points = points, isExternalAppError = true, error = null)
                    }
                }
            }
        }
    }

}
