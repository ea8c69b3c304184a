package app.workout.exercises

import android.view.View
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
    /** The row's status mark of an exercise still to do validates it (ExerciseActions.onExerciseUpdate). */
    fun bind(exercise: Exercise, actions: ExerciseActions) {
        binding.show(exercise)
        binding.statusIcon.setOnClickListener(if (exercise.isCompleted) null else View.OnClickListener { actions.onExerciseUpdate(exercise) })
    }
}
