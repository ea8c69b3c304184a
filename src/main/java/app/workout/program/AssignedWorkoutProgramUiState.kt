/*
 * Immutable screen state: an optional workout program, null by default, and four boolean flags
 * that all default to false.
 */
package app.workout.program

import com.zalnerix.common.entities.uimodel.workout.program.WorkoutProgram

data class AssignedWorkoutProgramUiState(
    val currentData: WorkoutProgram? = null,
    val loading: Boolean = false,
    val finalizeProgram: Boolean = false,
    val showError: Boolean = false,
    val showValidateAllEvents: Boolean = false,
)
