/*
 * Shows each message emitted by the observed LiveData as an error dialog over the workout details
 * fragment. As an Observer it runs on every new value, and each run opens a new
 * ResultDialogFragment in the fragment's child fragment manager under the same tag.
 */
package sessions

import androidx.lifecycle.Observer
import app.ui.listeners.ResultDialogFragment
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** The series screen's refusals (kind 6): what the platform answered to a change it did not make. */
class SessionListAdapterCallback(private val kind: Int, private val fragment: WorkoutDetailsFragment) : Observer<String> {
    override fun onChanged(value: String) {
        // requireContext throws when the fragment is not attached, so values must only arrive
        // while it is.
        val context = fragment.requireContext()
        ResultDialogFragment().apply {
            // An empty message falls back to the generic "something didn't go well" text, while a
            // non-empty one is shown exactly as received.
            resultData = ResultData(
                title = context.getString(R.string.txt_ops),
                subtitle = value.ifEmpty { context.getString(R.string.txt_something_didnt_go_well) },
                textButton1 = context.getString(R.string.txt_ok),
                type = TypeResultScreen.DOUBLE_TEXT,
                level = LevelResultScreen.ERROR
            )
        }.show(fragment.childFragmentManager, "SERIES_ERROR_DIALOG")
    }
}
