/*
 * Each call takes the full request URL through @Url and the session token as the Authorization
 * header. The Response wrapper lets callers check the HTTP status themselves.
 */
package obsalin.api

import com.zalnerix.common.entities.api.obsalin.SelfTrainingWorkouts
import com.zalnerix.common.entities.api.obsalin.TrainingPlanStatus
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.ObsaLinApiFactory. */
interface ObsaLinApi {
	@GET
	fun getWorkouts(@Url url: String, @Header("Authorization") token: String): Deferred<Response<SelfTrainingWorkouts>>

	@GET
	fun getTrainingData(@Url url: String, @Header("Authorization") token: String): Deferred<Response<RoutineSession>>

	@GET
	fun getTrainingPlan(@Url url: String, @Header("Authorization") token: String): Deferred<Response<TrainingPlanStatus>>

	/**
	 * The map is sent as the request body, so each key becomes a field of the body the converter
	 * writes.
	 */
	@PUT
	fun changeTrainingPlan(@Url url: String, @Header("Authorization") token: String, @Body body: Map<String, Int>): Deferred<Response<Unit>>
}
