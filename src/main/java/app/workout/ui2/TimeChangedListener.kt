package app.workout.ui2

import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import java.util.Calendar
import workoutdata.WorkoutEventData
import workoutdata.getWorkoutEventData

/**
 * Aplica la hora elegida en el TimePicker y oculta el selector.
 */
class TimeChangedListener(
    private val timeState: MutableState<WorkoutEventData>,
    private val visibleState: MutableState<Boolean>
) : Function3<TimePicker, Int, Int, Unit> {
    override fun invoke(view: TimePicker, hourOfDay: Int, minute: Int) {
        val workoutData = getWorkoutEventData(timeState)
        val calendar = workoutData.calendar
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        // Seconds are reset to 0, so only the picked hour and minute remain.
        calendar.set(Calendar.SECOND, 0)

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minuteValue = calendar.get(Calendar.MINUTE)
        // The hour is never padded. Minutes under 10 get a leading "0", and the rest use plain
        // toString.
        workoutData.timeText = hour.toString() + ":" + (if (minuteValue < 10) "0$minuteValue" else minuteValue.toString())
        // Assigns a copy to the state after the calendar and timeText were changed in place.
        timeState.value = timeState.value.copy()
        visibleState.value = false
    }
}
