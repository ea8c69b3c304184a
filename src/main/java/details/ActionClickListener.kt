package details

import android.view.View
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** The series screen's footer (kind 0): the save button sends the series the member chose or changed. */
class ActionClickListener(private val kind: Int, private val fragment: WorkoutDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.id == R.id.btn_save_serie) fragment.viewModel.selectedSerie?.let { fragment.onSaveSerie(it) }
    }
}
