package questionnaire

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** The questionnaires the center gives the member, answered or not. */
class QuestionnaireRepository(private val apiService: ApiService) {
    private val context get() = apiService.context
    private val questionnaireApi by lazy { apiService.create(QuestionnaireApi::class.java) }

    suspend fun getQuestionnaires(idUser: Int): Result<List<StateQuestionnaireItem>> = apiService.sessionCall {
        questionnaireApi.getQuestionnaires(
            ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_questionnaires, idUser), it
        ).await()
    }
}
