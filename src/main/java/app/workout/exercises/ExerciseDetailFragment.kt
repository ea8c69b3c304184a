package app.workout.exercises

import androidx.recyclerview.widget.RecyclerView
import app.workout.actions.ExerciseActions
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import ui.binding.ExerciseItemBinding

/** A plain exercise row of a session's list (a ViewHolder despite its name). */
class ExerciseDetailFragment(
    val binding: ExerciseItemBinding,
    val regionalConfig: RegionalConfigurationDataSettings,
    val locked: Boolean,
    val accentColor: Int
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(exercise: Exercise, actions: ExerciseActions) = binding.show(exercise)
}
