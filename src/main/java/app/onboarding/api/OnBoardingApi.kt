/*
 * Retrofit interface for onboarding schedule tasks. Three GETs fetch a scheduled task, task
 * availability and the task list, PUT cancels a scheduled task and POST creates one. Each call
 * takes its full endpoint through @Url and returns a Deferred, so the Retrofit instance needs a
 * call adapter that produces Deferred.
 */
package app.onboarding.api

import com.zalnerix.common.entities.api.onboarding.CancelSheduleTask
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.onboarding.SheduleTaskMember
import com.zalnerix.common.entities.api.onboarding.TaskAvailabilityList
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface OnBoardingApi {
    @GET
    fun fetchScheduleTask(@Url endpoint: String): Deferred<GetSheduleTask>

    @GET
    fun fetchTaskAvailability(@Url endpoint: String): Deferred<TaskAvailabilityList>

    @GET
    fun fetchOnBoardingTasks(@Url endpoint: String): Deferred<OnBoardingTaskList>

    /**
     * Response<Unit> keeps the status code visible while the body is ignored.
     */
    @PUT
    fun cancelScheduleTask(
        @Url endpoint: String,
        @Body body: CancelSheduleTask
    ): Deferred<Response<Unit>>

    @POST
    fun createScheduleTask(
        @Url endpoint: String,
        @Body body: SheduleTaskMember
    ): Deferred<Response<Unit>>

}
