/*
 * Lists the member's questionnaires, loads one questionnaire's form, and posts the answers back.
 * The form and its saved answers share one URL: the load uses GET and the save uses POST.
 */
package questionnaire

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** The questionnaires the center gives the member, answered or not. */
class QuestionnaireRepository(private val apiService: ApiService) {
    private val context get() = apiService.context
    private val questionnaireApi by lazy { apiService.create(QuestionnaireApi::class.java) }

    /**
     * The endpoint string is formatted with idUser, so each member gets a list at their own path.
     */
    suspend fun getQuestionnaires(idUser: Int): Result<List<StateQuestionnaireItem>> = apiService.sessionCall {
        questionnaireApi.getQuestionnaires(
            ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_questionnaires, idUser), it
        ).await()
    }

    /** A questionnaire's form, with the member's answers once it is completed. */
    suspend fun getQuestionnaireForm(idQuestionnaire: Int): Result<FormMapper.CompleteForm> = apiService.sessionCall {
        questionnaireApi.getQuestionnaireForm(formUrl(idQuestionnaire), it).await()
    }

    /** Sends the answers written into [form]'s questions. */
    suspend fun saveQuestionnaire(idQuestionnaire: Int, form: FormMapper.CompleteForm): Result<Unit> = apiService.sessionCall {
        questionnaireApi.saveQuestionnaire(formUrl(idQuestionnaire), it, form).await()
    }

    /**
     * Both getQuestionnaireForm and saveQuestionnaire build their URL here, from the members base
     * and the endpoint formatted with idQuestionnaire.
     */
    private fun formUrl(idQuestionnaire: Int) =
        ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_questionnaire_form, idQuestionnaire)
}
