/*
 * Values from an intervals edit: execute time, rest time and repetition count.
 */
package app.workout.ui2

internal data class EditIntervalsResult(
    val executeTime: Int,
    val restTime: Int,
    val repetitions: Int
)
