/*
 * Applies loaded DietViewData without a coroutine: requestLOPD raises lopdRequired only, otherwise
 * the menu goes to the repository and the data to dietData.
 */
package diet.viewmodel

import com.zalnerix.common.entities.api.diet.DietViewData

internal class ProcessDietDataContinuation(
	private val dietData: DietViewData,
	private val viewModel: DietViewModel
) {
	operator fun invoke() {
		if (dietData.requestLOPD) {
			viewModel.lopdRequired.k(true)
		} else {
			viewModel.dietRepository.menuDiet = dietData.menuDiet
			viewModel.dietData.k(dietData)
		}
	}
}
