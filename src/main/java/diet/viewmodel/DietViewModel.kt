package diet.viewmodel

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake
import repository.DietRepository
import repository.SettingsRepository
import livedata.LiveState

class DietViewModel(val dietRepository: DietRepository, val settings: SettingsRepository) :
	ViewModel() {

	/**
	 * Both diet continuations set this, and only ever with true.
	 */
	val lopdRequired = LiveState<Boolean>()
	val showProgress: LiveState<Boolean> = LiveState<Boolean>()
	val dietData: LiveState<DietViewData> = LiveState<DietViewData>()
	/**
	 * First is whether validation succeeded, second the intake that was checked.
	 */
	val intakeValidation: LiveState<Pair<Boolean, Int>> = LiveState<Pair<Boolean, Int>>()
	val intakeUpdate: LiveState<Pair<Int, Intake>> = LiveState<Pair<Int, Intake>>()
	val diet: LiveState<Diet> = LiveState<Diet>()

	companion object {
		const val initialCode: Int = 0
	}

}
