/*
 * Dropdown click handler that shows the chosen text, closes the dropdown and reports the intensity
 * type found from the text's position in options.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

class IntensityOptionSelected(
    val value: String,
    val onIntensitySelected: (WorkoutIntensityType?) -> Unit,
    val options: List<String>,
    val selectedText: MutableState<String>,
    val showDropdown: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        selectedText.value = value
        showDropdown.value = false
        // indexOf gives -1 when value is not in options.
        val intensity = WorkoutIntensityType.getType(options.indexOf(value))
        onIntensitySelected(intensity)
    }
}
