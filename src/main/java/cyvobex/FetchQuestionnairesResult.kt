/*
 * Loads the signed-in user's questionnaires by passing the login repository's user id to the
 * questionnaire repository and returning its Result as is.
 */
package cyvobex

import result.Result
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem

class FetchQuestionnairesResult(
    private val viewModel: SelectQuestionnairesViewModel
) {

    suspend operator fun invoke(): Result<List<StateQuestionnaireItem>> {
        return viewModel.questionnaireRepository.getQuestionnaires(viewModel.loginRepository.getUserId())
    }
}
