/*
 * Reads the center's self-training workouts, one workout's sessions by id and the member's current
 * plan, and changes the plan. Each of these goes through sessionCall with the session token.
 * getTrainingPlan and changeTrainingPlan share one endpoint: the first reads the plan, the second
 * sends the chosen workout's id.
 */
package repository

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.obsalin.SelfTrainingWorkouts
import com.zalnerix.common.entities.api.obsalin.TrainingPlanStatus
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import obsalin.api.ObsaLinApi
import result.Result
import util.ResourceUrls

/**
 * The self-training templates of the member's center, their sessions, and the choice of one as
 * the member's training plan.
 */
class SelfTrainingRepository(private val apiService: ApiService, private val obsaLinApi: ObsaLinApi) {

    /**
     * Takes an already resolved endpoint string, so callers format the resource, with the id where
     * one is needed, before calling.
     */
    private fun url(endpoint: String) =
        ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + endpoint

    suspend fun getWorkouts(): Result<SelfTrainingWorkouts> = apiService.sessionCall {
        obsaLinApi.getWorkouts(url(apiService.context.getString(R.string.endpoint_self_training_workouts)), it).await()
    }

    suspend fun getTrainingData(id: Int): Result<RoutineSession> = apiService.sessionCall {
        obsaLinApi.getTrainingData(url(apiService.context.getString(R.string.endpoint_self_training_sessions, id)), it).await()
    }

    suspend fun getTrainingPlan(): Result<TrainingPlanStatus> = apiService.sessionCall {
        obsaLinApi.getTrainingPlan(url(apiService.context.getString(R.string.endpoint_self_training_plan)), it).await()
    }

    suspend fun changeTrainingPlan(trainingId: Int): Result<Unit> = apiService.sessionCall {
        // The trainingId is sent in the body under idWorkoutHeader.
        obsaLinApi.changeTrainingPlan(
            url(apiService.context.getString(R.string.endpoint_self_training_plan)), it, mapOf("idWorkoutHeader" to trainingId)
        ).await()
    }
}
