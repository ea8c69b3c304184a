package details

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** The series screen's pull-to-refresh: a pull fetches the series again; the fetch's end stops the spinner. */
class RefreshListener(private val fragment: WorkoutDetailsFragment) : SwipeRefreshLayout.OnRefreshListener, Observer<Boolean> {
    override fun onRefresh() = fragment.loadHistory()

    override fun onChanged(value: Boolean) {
        fragment.binding.swipeRefreshLayout.isRefreshing = value
    }
}
