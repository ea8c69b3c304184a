/*
 * When invoked, builds an EditSerieResult from the form's states and hands it to onWorkoutBuilt.
 * The three text values are trimmed, and null states stay null. Each type is null when the text
 * state that governs it is null or blank. Otherwise it is the chosen type, or type 0 when nothing
 * was chosen.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import kotlin.jvm.internal.Lambda

internal class WorkoutBuilder(val name: String, val order: Int, val onWorkoutBuilt: (EditSerieResult) -> Unit, val nameState: MutableState<String?>, val notesState: MutableState<String?>, val repsState: MutableState<String?>, val volumeState: MutableState<WorkoutVolumenType?>, val intensityState: MutableState<WorkoutIntensityType?>, val effortState: MutableState<WorkoutEffortType?>): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Trimming keeps surrounding whitespace out of the result; a null value stays null instead
        // of becoming empty.
        val trimmedName = nameState.value?.trim()
        val trimmedNotes = notesState.value?.trim()
        val trimmedReps = repsState.value?.trim()

        // Each type is only set when its text field holds something, defaulting to type 0
        val volumen = when {
            // Example: a name of two spaces is blank, so volumen is null even if a volume type was
            // chosen, while trimmedName becomes the empty string.
            nameState.value.isNullOrBlank() -> null
            else -> volumeState.value ?: WorkoutVolumenType.getType(0)
        }
        val intensity = when {
            notesState.value.isNullOrBlank() -> null
            else -> intensityState.value ?: WorkoutIntensityType.getType(0)
        }
        val effort = when {
            repsState.value.isNullOrBlank() -> null
            else -> effortState.getEffortType() ?: WorkoutEffortType.getType(0)
        }
        // name and order pass through unchanged, and each trimmed text is followed by the type
        // derived from the same field.
        val finalResult = EditSerieResult(name, order, trimmedName, volumen, trimmedNotes, intensity, trimmedReps, effort)
        onWorkoutBuilt(finalResult)
    }
}
