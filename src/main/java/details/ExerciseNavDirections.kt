package details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.Exercise

/**
 * From an exercise's series to the exercise itself. No graph has this action, so the screen's
 * check on the current destination lets it pass.
 */
class ExerciseNavDirections(
    val exercise: Exercise,
    val subExercises: ArrayList<Exercise>,
    val typeDetailScreen: Int,
    val isComposeSession: Boolean
) : NavDirections {
    override val actionId: Int get() = R.id.navigate_to_exercise_details
    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("exercise", exercise)
            putSerializable("subExercises", subExercises)
            putInt("typeDetailScreen", typeDetailScreen)
            putBoolean("isComposeSession", isComposeSession)
        }
}
