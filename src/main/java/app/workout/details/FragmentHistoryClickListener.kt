package app.workout.details

import android.view.View
import androidx.fragment.app.FragmentManager
import app.workout.actions.WorkoutDetailsActions
import com.zalnerix.common.entities.api.training.workout.Execution

/** The header's history button: shows or hides the chart of the series the member performed. */
class FragmentHistoryClickListener(
    private val holder: WorkoutHeaderViewHolder,
    private val fragmentManager: FragmentManager,
    private val executions: Array<Execution>,
    private val actions: WorkoutDetailsActions
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val chart = holder.binding.chart
        chart.visibility = if (chart.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
