package events

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.workout.adapters.WorkoutDetailsAdapter
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/**
 * The series screen's list (kind 25): each new state of the exercise's series builds its adapter.
 * Only an open session's series can be changed; an archived one's are shown locked.
 */
class EventObserver(private val kind: Int, private val fragment: WorkoutDetailsFragment) : Observer<EditSerieData> {
    override fun onChanged(value: EditSerieData) {
        val viewModel = fragment.viewModel
        val args = fragment.args
        val editable = !viewModel.isArchivedSession
        val color = viewModel.dataModel.typeDetailScreen.value
        val adapter = WorkoutDetailsAdapter(
            editable,
            args.title,
            args.workoutDetails,
            args.executions.toTypedArray(),
            args.workoutSessionDetail,
            value,
            fragment,
            viewModel.settingsRepository.getUnitSettings(),
            viewModel.settingsRepository.getTimeZone(),
            fragment.childFragmentManager,
            !editable,
            editable,
            color,
            SERIES_LIMIT
        )
        fragment.detailsHolder = adapter
        val list = fragment.binding.recyclerView
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(fragment.requireContext())
        list.adapter = adapter
    }

    companion object {
        /** The most series a timed exercise takes. */
        const val SERIES_LIMIT = 10
    }
}
