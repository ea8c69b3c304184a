/*
 * Fills a lazy list with one dropdown item per string in effortTypeList, each labelled with that
 * string. A click stores the string in selectedEffortType, closes the menu by setting expanded to
 * false, and reports the matching WorkoutEffortType to onEffortTypeClick.
 */
package app.workout.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType

private class EffortTypeListContent(
    private val effortTypeList: List<String>,
    private val onEffortTypeClick: (effort: WorkoutEffortType) -> Unit,
    private val selectedEffortType: MutableState<String>,
    private val expanded: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // WorkoutEffortType.valueOf throws IllegalArgumentException unless the string exactly
        // matches a constant name, so the list must hold enum names; the selection state is set
        // before that conversion runs.
        scope.items(effortTypeList) { effortType ->
            DropdownMenuItem(
                onClick = {
                    selectedEffortType.value = effortType
                    expanded.value = false
                    onEffortTypeClick(
                        WorkoutEffortType.valueOf(selectedEffortType.value)
                    )
                },
                content = {
                    Text(text = effortType)
                }
            )
        }
    }
}
