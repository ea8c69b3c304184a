/*
 * Fetches one training program by id through sessionCall and maps the answer to the app's program
 * model.
 */
package app.repository.workout

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.workout.programs.toWorkoutProgram
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutProgram
import repository.sessionCall
import result.Result
import util.resolveUrl
import workout.api.WorkoutProgramsApi

/** The member's training programs, as the platform holds them. */
class WorkoutProgramsRepository(private val apiService: ApiService) {
    /**
     * The context is read from apiService on each access rather than stored.
     */
    private val context get() = apiService.context
    private val programsApi by lazy { apiService.create(WorkoutProgramsApi::class.java) }

    /**
     * A success is mapped with toWorkoutProgram, and a failure is returned as it came.
     */
    suspend fun getProgram(programId: String): Result<WorkoutProgram> =
        when (val result = apiService.sessionCall {
            // The program id is formatted into the endpoint string, which follows the workout base
            // address.
            programsApi.getProgram(
                "${context.resolveUrl(R.string.url_base_workout_V2)}${context.getString(R.string.endpoint_get_program, programId)}",
                it
            ).await()
        }) {
            is Result.Success -> Result.Success(result.value.toWorkoutProgram())
            is Result.Failure -> result
        }
}
