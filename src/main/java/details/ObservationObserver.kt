package details

import androidx.lifecycle.Observer
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** The observation the platform kept: the series hold it and the footer keeps it (CallbackDispatcher's kind 5). */
class ObservationObserver(private val fragment: WorkoutDetailsFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.viewModel.dialog.value?.observation = value
        fragment.detailsHolder?.footerHolder?.observation = value
    }
}
