/*
 * Validates one intake on Dispatchers.IO and passes intakeValidation a pair of outcome and intake;
 * any Failure counts as invalid, so a Failure for intake 12 gives Pair(false, 12).
 */
package diet.viewmodel

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ValidateIntakeContinuation(
	private val viewModel: DietViewModel,
	private val intake: Int,
	private val strict: Boolean,
	private val fromCache: Boolean
) {
	suspend operator fun invoke() {
		val result = withContext(Dispatchers.IO) {
			viewModel.dietRepository.validateIntake(intake, strict, fromCache)
		}

		val isValidate = result is Result.Success

		viewModel.intakeValidation.k(Pair(isValidate, intake))
	}
}
