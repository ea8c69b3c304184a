/*
 * Handles any workout action by launching state.i() on scope, then passing the selected item,
 * converted to ExerciseUi, to onExerciseLoaded.
 */
package app.workout.ui

import action.WorkoutAction
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import exercise.ExerciseUi
import exercise.toExerciseUi
import f0.p3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class ExerciseLoadCallback(
    private val scope: CoroutineScope,
    private val selectedItem: Ref.ObjectRef<WorkoutExerciseItem?>,
    private val state: p3_2,
    private val onExerciseLoaded: (ExerciseUi) -> Unit,
) : (WorkoutAction) -> Unit {
    override fun invoke(action: WorkoutAction) {
        scope.launch { state.i() }
        // launch does not wait, so the callback may run first; a null selection reports nothing.
        selectedItem.element?.let { item ->
            onExerciseLoaded(item.toExerciseUi())
        }
    }
}
