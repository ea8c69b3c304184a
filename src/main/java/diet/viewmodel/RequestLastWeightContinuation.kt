/*
 * Fetches the current weight on Dispatchers.IO and hands lastWeight the value on success or null
 * on failure, so observers must accept null.
 */
package diet.viewmodel

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RequestLastWeightContinuation(
	private val viewModel: GenerateDietViewModel
) {

	suspend operator fun invoke() {
		when (val result = withContext(Dispatchers.IO) {
			viewModel.currentWeightRepository.getCurrentWeight()
		}) {
			is Result.Success -> viewModel.lastWeight.k(result.value)
			is Result.Failure -> viewModel.lastWeight.k(null)
		}
	}
}
