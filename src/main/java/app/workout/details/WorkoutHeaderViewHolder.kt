/*
 * Fills the series screen's header in a single bind call: the title, the date text and the history
 * chart's lines.
 */
package app.workout.details

import androidx.recyclerview.widget.RecyclerView
import app.workout.actions.WorkoutDetailsActions
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import ui.binding.WorkoutHeaderBinding

/** The series screen's header: the exercise's title, the date of its series and the history chart. */
class WorkoutHeaderViewHolder(
    val binding: WorkoutHeaderBinding,
    val canEdit: Boolean,
    var hidden: Boolean,
    val accentColor: Int
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        title: String,
        exercise: Exercise,
        actions: WorkoutDetailsActions,
        locked: Boolean,
        datePerformed: String,
        timeZoneData: TimeZoneData,
        regionalConfig: RegionalConfigurationDataSettings,
        series: Array<HistoricalSession>,
        executions: Array<Execution>
    ) {
        // The exercise's own title is used when it is set; the passed title is only the fallback
        // for null.
        binding.titleText.text = exercise.title ?: title
        binding.dateText.text = datePerformed
        // The chart lists the historical entries first, then only the executions whose idDetail
        // matches this exercise's idExerciseDetail.
        binding.chart.show((series.toList() + executions.filter { it.idDetail == exercise.idExerciseDetail }))
    }
}
