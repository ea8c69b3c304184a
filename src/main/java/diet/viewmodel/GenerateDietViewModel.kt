/*
 * Holds the state for generating a diet. generateDiet and requestLastWeight each launch a
 * viewModelScope coroutine that runs one continuation, which reads the repositories held here and
 * writes generationState or lastWeight. The two requests share no state and need no order.
 */
package diet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.diet.GenerateDiet
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import com.zalnerix.common.entities.api.home.CurrentWeightData
import repository.DietRepository
import repository.SettingsRepository
import app.home.repositories.CurrentWeightRepository
import livedata.LiveState

class GenerateDietViewModel(
	val settingsRepository: SettingsRepository,
	val dietRepository: DietRepository,
	val currentWeightRepository: CurrentWeightRepository
) : ViewModel() {

	/**
	 * Holds true on success, or false, with the ErrorData code and message when the server sent one.
	 */
	val generationState = LiveState<StateGenerationDiet>()
	/**
	 * Written by RequestLastWeightContinuation, which passes null when the weight request fails.
	 */
	val lastWeight = LiveState<CurrentWeightData>()

	fun generateDiet(diet: GenerateDiet) {
		viewModelScope.launch { GenerateDietContinuation(this@GenerateDietViewModel, diet)() }
	}

	fun requestLastWeight() {
		viewModelScope.launch { RequestLastWeightContinuation(this@GenerateDietViewModel)() }
	}
}
