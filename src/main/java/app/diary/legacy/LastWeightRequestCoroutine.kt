/*
 * Loads the current weight off the main thread and stores it in currentWeight. A failed request
 * replaces any earlier value with null.
 */
package app.diary.legacy

import androidx.lifecycle.viewModelScope
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LegacyLastWeightViewModel.requestLastWeightData() {
    viewModelScope.launch {
        val result = withContext(Dispatchers.IO) {
            currentWeightRepository.getCurrentWeight()
        }
        when (result) {
            is Result.Success -> currentWeight.value = result.value
            is Result.Failure -> currentWeight.value = null
        }
    }
}
