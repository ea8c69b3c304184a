package app.workout.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.Exercise
import ui.binding.WorkoutFooterBinding

/**
 * The series screen's footer: a tab with the exercise's observations and one with the member's own
 * observation on the series, which only an editable screen lets them write.
 */
class FooterViewHolder(
    var observation: String?,
    val binding: WorkoutFooterBinding,
    canEdit: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    val readOnly = !canEdit

    fun bind(exercise: Exercise) {
        val tabs = binding.tabLayout
        if (tabs.tabCount == 0) {
            tabs.addTab(tabs.newTab().setText(R.string.txt_exercise_observations_tab), false)
            tabs.addTab(tabs.newTab().setText(R.string.txt_my_observation_tab), false)
        }
        if (binding.observationInput.text.toString() != (observation ?: "")) {
            binding.observationInput.setText(observation ?: "")
        }
        showTab(tabs.selectedTabPosition.coerceAtLeast(0))
    }

    /** Tab 0 the exercise's observations, tab 1 the member's. */
    fun showTab(position: Int) {
        val mine = position == 1
        binding.observationsText.visibility = if (mine) View.GONE else View.VISIBLE
        binding.observationsLabel.visibility = if (mine && !readOnly) View.VISIBLE else View.GONE
        binding.observationInput.visibility = if (mine) View.VISIBLE else View.GONE
        binding.clearButton.visibility = if (mine && readOnly) View.VISIBLE else View.GONE
    }

    /** The platform kept [saved]: the footer holds it and the input keeps the focus. */
    fun onObservationSaved(saved: String?) {
        observation = saved
        requestFocusOnTextObservation()
    }

    fun requestFocusOnTextObservation() {
        val input = binding.observationInput
        input.requestFocus()
        input.setSelection(input.text.length)
    }
}
