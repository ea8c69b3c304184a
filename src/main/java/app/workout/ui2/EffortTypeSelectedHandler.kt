/*
 * Callback run when an effort type is picked. It stores the new value in the shared effort state
 * only if it differs from the current one. It then calls AnswerUtils.show with the type's mapping,
 * the display name and a FieldValidationHandler built from the same states.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import kotlin.jvm.internal.Lambda
import utils.AnswerUtils

class EffortTypeSelectedHandler(val effortState: MutableState<WorkoutEffortType?>, val dismissedState: MutableState<Boolean>, val nameState: MutableState<Boolean>, val validityState: MutableState<String?>, val validState: MutableState<Boolean>, val initialEffort: WorkoutEffortType, val workoutName: String): Lambda<Unit>(2), Function2<WorkoutEffortType, String, Unit> {
    override fun invoke(selectedValue: WorkoutEffortType, displayName: String) {
        // Skips the state write when the same type is picked again.
        if (effortState.getEffortType() != selectedValue) effortState.value = selectedValue
        // The handler gets the same state objects, so whatever it writes is seen by every reader
        // of them; initialEffort and workoutName become its expected values.
        AnswerUtils.show(selectedValue.effortMapping(), displayName, FieldValidationHandler(dismissedState, nameState, validityState, effortState, validState, initialEffort, workoutName))
    }
}
