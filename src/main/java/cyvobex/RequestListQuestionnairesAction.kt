/*
 * Fetches questionnaires on the IO dispatcher and publishes them to questionnaireState. On success
 * they are ordered newest completedOn first; on failure an empty StateQuestionnaire is published
 * instead.
 */
package cyvobex

import result.Result
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestListQuestionnairesAction(
    private val viewModel: SelectQuestionnairesViewModel
) {

    suspend operator fun invoke() {
        // Only the repository call leaves the caller's dispatcher; the state writes below run back
        // on the caller's context.
        val resultQuestionnaire = withContext(Dispatchers.IO) {
            FetchQuestionnairesResult(viewModel).invoke()
        }

        when (resultQuestionnaire) {
            is Result.Success -> {
                val questionnaireMapper = StateQuestionnaire()
                // Reversing the comparator puts the latest completedOn first and items with a null
                // completedOn last.
                questionnaireMapper.addAll(resultQuestionnaire.value.sortedWith(CompletedOnComparator().reversed()))
                viewModel.questionnaireState.value = questionnaireMapper
            }
            is Result.Failure -> {
                viewModel.questionnaireState.value = StateQuestionnaire()
            }
        }
    }
}
