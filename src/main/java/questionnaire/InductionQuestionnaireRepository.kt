/*
 * Fetches the center's induction form from the members server with the session token, and returns
 * it as a Result.
 */
package questionnaire

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** The center's induction questionnaire, which the onboarding assistant asks the member to fill in. */
class InductionQuestionnaireRepository(private val apiService: ApiService) {
    /**
     * Read through apiService each time it is used, and the Retrofit interface is created only on
     * the first call.
     */
    private val context get() = apiService.context
    private val questionnaireApi by lazy { apiService.create(QuestionnaireApi::class.java) }

    suspend fun fetchForm(): Result<FormMapper.CompleteForm> = apiService.sessionCall {
        questionnaireApi.getInductionForm(
            ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_induction_form), it
        ).await()
    }
}
