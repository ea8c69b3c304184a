/*
 * A zero-argument callback bound to one WorkoutSeries, so invoking it calls onClick(series).
 */
package app.workout.ui

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

class SeriesSelectAction(
    val series: WorkoutSeries,
    val onClick: (WorkoutSeries) -> Unit,
) : () -> Unit {

    override fun invoke() = onClick(series)
}
