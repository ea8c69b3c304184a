package app.workout.details

import android.view.View
import app.workout.actions.WorkoutDetailsActions

/** The add-series row: a new series with the values of the last one, saved as the next number. */
class SeriesAddListener(
    private val kind: Int,
    private val holder: AddSeriesViewHolder,
    private val actions: WorkoutDetailsActions
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val series = holder.editSerieData?.memberWorkoutDetails ?: return
        val last = series.lastOrNull() ?: return
        if (series.size >= holder.seriesLimit) return
        actions.onSaveSerie(last.copy(id = 0, numberSeries = last.numberSeries + 1))
    }
}
