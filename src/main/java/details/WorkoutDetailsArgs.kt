package details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData

/**
 * The series screen's arguments, read from the "data" that NavWorkoutDetails puts: the exercise of
 * the session, the screen's title, the session's executions and the exercise's sub-exercises. No
 * caller passes archived series, so workoutSessionDetail is empty and the series are fetched.
 */
class WorkoutDetailsArgs(val data: WorkoutDetailsData) : NavArgs {
    val workoutDetails get() = data.exercise
    val fullWorkoutDetails get() = data.subExercises
    val title get() = data.title
    val executions get() = data.executions
    val workoutSessionDetail: Array<HistoricalSession> = emptyArray()
    val isArchivedSession = false
    val typeDetailScreen = 0
    val isComposeSession = false

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WorkoutDetailsArgs(bundle.getSerializable("data") as WorkoutDetailsData)
    }
}
