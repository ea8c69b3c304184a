package surveys

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

/** Sends the answers of the form in [viewModel] for questionnaire [idQuestionnaire]. */
class SaveQuestionnaireJob(private val viewModel: QuestionnaireViewModel, private val idQuestionnaire: Int) {
    suspend operator fun invoke() {
        val form = viewModel.formData.value ?: return
        val result = withContext(Dispatchers.IO) { viewModel.questionnaireRepository.saveQuestionnaire(idQuestionnaire, form) }
        viewModel.saveResult.k(result is Result.Success)
    }
}
