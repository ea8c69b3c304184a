package callbacks

import androidx.lifecycle.Observer
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** The series screen's loading (kind 5): shown while a request of the screen runs. */
class StateObserver(private val kind: Int, private val fragment: WorkoutDetailsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.pagerAdapter?.setLoadingState(value)
    }
}
