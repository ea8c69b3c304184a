/*
 * A zero-argument callback that passes its stored WorkoutSeries to onClick, or does nothing when
 * onClick is null.
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

class SeriesClickAction(
    val series: WorkoutSeries,
    val onClick: ((WorkoutSeries) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        onClick?.invoke(series)
    }
}
