/*
 * Loads one day of a member's diet on Dispatchers.IO and spreads the Result over DietViewModel's
 * fields. A success fills dietData and a DietState.Success. A failure either raises lopdRequired
 * or clears dietData, and for an ErrorData it also publishes a DietState.Error built from the
 * code.
 */
package diet.viewmodel

import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import result.Result
import dietviewmodel.DataError
import dietviewmodel.DietState
import dietviewmodel.DietSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetMemberDietDayContinuation(
    private val viewModel: DietViewModel,
    private val day: String,
    private val refresh: Boolean,
    private val memberId: Int?
) {

	suspend operator fun invoke() {
		when (val result = withContext(Dispatchers.IO) {
			viewModel.dietRepository.getMemberDietDay(day, refresh, memberId)
		}) {
			is Result.Success -> {
				viewModel.dietData.k(result.value as? DietViewData)
				// The day came: the member's consent is given and the diet screen can show it.
				viewModel.dietState.k(DietState.Success(DietSuccess(result.value.menuDiet != null)))
			}
			is Result.Failure -> {
				if (result.error is ErrorData) {
					val errorData = result.error as ErrorData
					// 6006: the LOPD consent has to be requested
					if (errorData.code == 6006) {
						viewModel.lopdRequired.k(true)
					} else {
						viewModel.dietData.k(null)
						viewModel.dietState.k(DietState.Error(DataError.of(errorData.code)))
					}
				} else {
					// A failure that is not ErrorData only clears dietData; dietState keeps its
					// previous value.
					viewModel.dietData.k(null)
				}
			}
		}
	}
}
