/*
 * Calls the onboarding API with full URLs built from the members' base URL, an endpoint string
 * resource and the stored session token. Every call goes through url(), which yields null when no
 * token is stored. Every outcome, including exceptions, is returned as a Result and never thrown.
 * Booking shares its URL and response handling through unitCall, while cancelling repeats that
 * handling with its own endpoint.
 */
package induction

import api.ApiService
import app.onboarding.api.OnBoardingApi
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.onboarding.CancelSheduleTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.onboarding.SheduleTaskMember
import result.Result
import storage.AuthStore
import util.ResourceUrls

/**
 * The onboarding assistant's tasks and its induction appointments. OnBoardingApi carries no
 * header, so the member's session goes in the endpoint's query.
 */
class InductionAssistantRepository(val apiService: ApiService) {
    /**
     * The API is created on first use, not when the repository is built.
     */
    private val onBoardingApi by lazy { apiService.create(OnBoardingApi::class.java) }

    private fun url(endpoint: String): String? {
        // Without a stored token this returns null, and each caller then reports a failure without
        // making a request.
        val token = AuthStore(apiService.context).token ?: return null
        return ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + endpoint + "?session=" + token
    }

    suspend fun getOnBoardingTasks(): Result<OnBoardingTaskList> = try {
        val url = url(apiService.context.getString(R.string.endpoint_onboarding_tasks))
        // A missing session becomes a Failure carrying IllegalStateException("No session").
        if (url == null) Result.Failure(null, IllegalStateException("No session"))
        else Result.Success(onBoardingApi.fetchOnBoardingTasks(url).await())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    suspend fun bookAppointment(idMemberGroupTask: Int, idTask: Int, idStaff: Int, date: String): Result<Unit> = unitCall {
        onBoardingApi.createScheduleTask(it, SheduleTaskMember(date, idMemberGroupTask, idStaff, idTask)).await()
    }

    suspend fun cancelAppointment(bookingId: Int, idStaff: Int): Result<Unit> = try {
        // The cancel endpoint resource is formatted with bookingId and idStaff before the session
        // query is appended.
        val url = url(apiService.context.getString(R.string.endpoint_onboarding_cancel, bookingId, idStaff))
        val response = url?.let { onBoardingApi.cancelScheduleTask(it, CancelSheduleTask()).await() }
        // Success needs a 2xx response. A missing URL or an error status gives a Failure with a
        // bare Throwable and no code.
        if (response != null && response.isSuccessful) Result.Success(Unit) else Result.Failure(null, Throwable())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /**
     * This always targets the schedule endpoint and hands its URL to request. It is success only
     * when the returned response is successful.
     */
    private suspend fun unitCall(request: suspend (String) -> retrofit2.Response<Unit>): Result<Unit> = try {
        val url = url(apiService.context.getString(R.string.endpoint_onboarding_schedule))
        val response = url?.let { request(it) }
        if (response != null && response.isSuccessful) Result.Success(Unit) else Result.Failure(null, Throwable())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }
}
