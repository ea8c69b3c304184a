/*
 * Values from a super-series edit: name, lap count and resTime.
 */
package app.workout.ui2

internal data class EditSuperSerieResult(
    val name: String,
    val numLaps: Int,
    val resTime: Int
)
