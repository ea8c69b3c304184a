/*
 * Questionnaire calls against URLs the repositories build. Each takes the session token as
 * Authorization and returns the Response, so the status can be checked.
 */
package questionnaire

import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit interface of the platform's questionnaires. */
interface QuestionnaireApi {
    /**
     * Returns the same form type as getQuestionnaireForm, but at the induction endpoint.
     */
    @GET
    fun getInductionForm(@Url url: String, @Header("Authorization") token: String): Deferred<Response<FormMapper.CompleteForm>>

    @GET
    fun getQuestionnaires(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<StateQuestionnaireItem>>>

    @GET
    fun getQuestionnaireForm(@Url url: String, @Header("Authorization") token: String): Deferred<Response<FormMapper.CompleteForm>>

    /** The member's answers: the form with each question's result. */
    @POST
    fun saveQuestionnaire(@Url url: String, @Header("Authorization") token: String, @Body form: FormMapper.CompleteForm): Deferred<Response<Unit>>
}
