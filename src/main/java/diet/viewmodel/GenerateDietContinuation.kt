/*
 * Runs one diet generation. The repository call happens on Dispatchers.IO, and the returned Result
 * becomes a StateGenerationDiet given to the view model's generationState. A success carries only
 * true, while a failure adds code and message when its error is ErrorData.
 */
package diet.viewmodel

import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GenerateDietContinuation(
	private val viewModel: GenerateDietViewModel,
	private val diet: GenerateDiet
) {

	suspend operator fun invoke() {
		// withContext returns the repository's Result, so the when runs back on the launching
		// dispatcher.
		when (val result = withContext(Dispatchers.IO) {
			viewModel.dietRepository.generateDiet(diet)
		}) {
			is Result.Success -> viewModel.generationState.k(StateGenerationDiet(true))
			is Result.Failure -> {
				// A failure that is not ErrorData is published as an unsuccessful state
				// without a code or message.
				val failure = result.error as? ErrorData
				if (failure == null) viewModel.generationState.k(StateGenerationDiet(false))
				else failure.run {
					viewModel.generationState.k(
						StateGenerationDiet(
							isSuccess = false,
							code = code,
							message = message
						)
					)
				}
			}
		}
	}
}
