/*
 * Loads personal data on the IO dispatcher for PersonalInformationSettingsViewModel, posting the
 * value to personalData on success or the generic error text to errorMessage on failure.
 */
package settings.viewmodel

import com.proyecto.gymbody.tgcustom.R
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PersonalDataLambda(private val viewModel: PersonalInformationSettingsViewModel) {
    suspend operator fun invoke() {
        val personalDataResult =
            withContext(Dispatchers.IO) { viewModel.personalDataRepository.getPersonalData() }
        if (personalDataResult is Result.Success) {
            viewModel.personalData.value = personalDataResult.value
        } else if (personalDataResult is Result.Failure) {
            // personalData keeps its last value on failure.
            viewModel.errorMessage.value = viewModel.context.getString(R.string.txt_generic_error_message)
        }
    }
}
