/*
 * Drives the diet screens by running one-shot continuation objects that call dietRepository and
 * hand their results to the LiveState fields here. Each public call except processDietData does
 * this inside a viewModelScope coroutine. getMemberDietDay calls showProgress.k with true before
 * its continuation and with false after it, in the same coroutine. lopdRequired is given true by
 * the day request's 6006 error and by processDietData when the data asks for consent.
 */
package diet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import result.Result
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake
import repository.DietRepository
import repository.SettingsRepository
import dietviewmodel.DietState
import livedata.LiveState

class DietViewModel(val dietRepository: DietRepository, val settings: SettingsRepository) :
	ViewModel() {

	val lopdRequired = LiveState<Boolean>()
	val showProgress: LiveState<Boolean> = LiveState<Boolean>()
	val dietData: LiveState<DietViewData> = LiveState<DietViewData>()
	val intakeValidation: LiveState<Pair<Boolean, Int>> = LiveState<Pair<Boolean, Int>>()
	val intakeUpdate: LiveState<Pair<Int, Intake>> = LiveState<Pair<Int, Intake>>()
	val diet: LiveState<Diet> = LiveState<Diet>()
	/** The outcome of a diet request made from the consent screen (DietLOPDFragment). */
	val dietState: LiveState<DietState> = LiveState<DietState>()

	/**
	 * Hands null to dietState.k, the same field the day request fills with Success or Error.
	 */
	fun onResetState() = dietState.k(null)

	fun getMemberDietDay(day: String, refresh: Boolean = true, memberId: Int? = null) {
		viewModelScope.launch {
			showProgress.k(true)
			GetMemberDietDayContinuation(this@DietViewModel, day, refresh, memberId)()
			showProgress.k(false)
		}
	}

	fun processDietData(data: DietViewData) = ProcessDietDataContinuation(data, this)()

	fun validateIntake(intake: Int, strict: Boolean, fromCache: Boolean) {
		viewModelScope.launch { ValidateIntakeContinuation(this@DietViewModel, intake, strict, fromCache)() }
	}

	/** Swaps the intake at [position] of the day's menu for the platform's next proposal. */
	fun changeIntake(position: Int, intake: Int, day: String) {
		viewModelScope.launch {
			val result = dietRepository.changeIntake(intake, day)
			// Only a Success reaches intakeUpdate, paired with the list position passed in; a
			// failure publishes nothing.
			if (result is Result.Success) intakeUpdate.k(Pair(position, result.value))
		}
	}

	companion object {
		const val initialCode: Int = 0
	}

}
