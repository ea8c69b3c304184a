/*
 * Takes a flag-and-text pair and records the flag in dismissedState. If nameState's flag is set,
 * it clears the validity text and the dismissal; otherwise it stores the pair's text as the
 * validity text. It then sets validState to true only when the text or the current effort differs
 * from the expected ones and the state is not dismissed.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import kotlin.jvm.internal.Lambda

class FieldValidationHandler(val dismissedState: MutableState<Boolean>, val nameState: MutableState<Boolean>, val validityState: MutableState<String?>, val effortState: MutableState<WorkoutEffortType?>, val validState: MutableState<Boolean>, val expectedEffort: WorkoutEffortType, val expectedName: String): Lambda<Unit>(1), Function1<Pair<Boolean, String>, Unit> {
    override fun invoke(it: Pair<Boolean, String>) {
        dismissedState.setFlag(it.first)

        if (nameState.isFlagSet()) {
            validityState.value = null
            dismissedState.value = false
        } else {
            validityState.value = it.second
        }

        val value = validityState.value
        val effort = effortState.getEffortType()
        // The validity text is null whenever nameState's flag is set, and expectedName is never
        // null, so in that case isNotValid is true and validState becomes true.
        val isNotValid = expectedName != value || effort != expectedEffort
        validState.value = isNotValid && !dismissedState.value
    }
}
