package navargs

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData

/** To the series of one exercise of the session. */
data class NavWorkoutDetails(val data: WorkoutDetailsData) : NavDirections {
    override val actionId: Int get() = R.id.navigate_to_workout_details
    override val arguments: Bundle get() = Bundle().apply { putSerializable("data", data) }
}
