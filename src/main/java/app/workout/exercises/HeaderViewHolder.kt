package app.workout.exercises

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExerciseHeaderBinding
import app.workout.actions.ExerciseActions

/** The session list's header: the screen's title, the tips, and the back button. */
class HeaderViewHolder(val binding: ExerciseHeaderBinding, private val title: String) : RecyclerView.ViewHolder(binding.root) {
    fun bind(header: ExerciseHeaderData, actions: ExerciseActions) {
        binding.titleText.text = title
        binding.noDataText.text = header.tips
        binding.noDataText.visibility = View.VISIBLE
        binding.assistant.setOnClickLeftListener { actions.onBackPressed() }
    }
}
