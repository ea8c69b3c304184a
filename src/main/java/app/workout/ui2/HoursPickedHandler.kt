/*
 * Writes the total seconds and formatted text of a picked time into the shared SportData, then
 * hides the picker.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import formatting.formatDuration
import sport.SportData
import timepicker.TimeSelection

class HoursPickedHandler(
    val hoursState: MutableState<SportData>,
    val visibleState: MutableState<Boolean>
) : (TimeSelection) -> Unit {

    override fun invoke(hours: TimeSelection) {
        val data = currentSportData(hoursState)
        // E.g. 1 h 2 min 5 s gives 3725 seconds.
        data.durationSeconds = (hours.hour * 3600 + hours.minute * 60 + hours.second)
        // A zero total leaves the text empty instead of formatting a zero duration.
        if (data.durationSeconds != 0) {
            data.durationText = formatDuration(data.durationSeconds)
        } else {
            data.durationText = ""
        }
        // Reassign a copy so the state holder publishes the updated data.
        hoursState.value = hoursState.value.copy()
        visibleState.value = false
    }
}
