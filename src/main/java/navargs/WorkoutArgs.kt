package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of a plan session's workout, as SessionsTrainingFragment hands them over: the
 * session's week (routineId), its day in the week (dayId) and the screen's title.
 */
data class WorkoutArgs(val routineId: Int, val dayId: Int, val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WorkoutArgs(
            bundle.getInt("numberWeek"),
            bundle.getInt("numberDay"),
            bundle.getString("title").orEmpty()
        )
    }
}
