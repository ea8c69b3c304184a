/*
 * Values produced when a series edit is submitted; unlike EditSerieConfig it has no dialog flag,
 * and idWorkoutExercise cannot be null and defaults to empty text.
 */
package app.workout.ui2

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

internal data class EditSerieResult(
    val idWorkoutExercise: String = "",
    val numberOfSerie: Int = 1,
    val volumenValue: String? = null,
    val volumenType: WorkoutVolumenType? = null,
    val intensityValue: String? = null,
    val intensityType: WorkoutIntensityType? = null,
    val effortValue: String? = null,
    val effortType: WorkoutEffortType? = null
)
