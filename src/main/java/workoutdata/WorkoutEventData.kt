package workoutdata

import androidx.compose.runtime.MutableState
import java.util.Calendar

/**
 * The date and time an activity is registered for, as its pickers edit them in place
 * (DatePickerListener writes date, TimeChangedListener timeText; both set calendar).
 */
data class WorkoutEventData(
    val calendar: Calendar = Calendar.getInstance(),
    var date: String = "",
    var timeText: String = ""
)

fun getWorkoutEventData(state: MutableState<WorkoutEventData>): WorkoutEventData = state.value
