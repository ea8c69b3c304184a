package app.workout.exercises

import androidx.recyclerview.widget.RecyclerView
import app.training.binding.CircuitExerciseBinding
import app.workout.actions.ExerciseActions
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise

/** An exercise row inside a circuit; type 1 starts the circuit, 2 continues it, 3 ends it. */
class CircuitExerciseViewHolder(
    val binding: CircuitExerciseBinding,
    val regionalConfig: RegionalConfigurationDataSettings,
    val locked: Boolean,
    val accentColor: Int
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(exercise: Exercise, actions: ExerciseActions, type: Int) {
        binding.exerciseItem.show(exercise)
        // the status mark of an exercise still to do validates it, as on a plain row
        binding.exerciseItem.statusIcon.setOnClickListener(
            if (exercise.isCompleted) null else android.view.View.OnClickListener { actions.onExerciseUpdate(exercise) })
        binding.circuitLine.setBackgroundColor(accentColor)
        // Only a circuit's first row names the part of the session.
        binding.exerciseItem.headerLayout.headerText.visibility =
            if (type == 1) android.view.View.VISIBLE else android.view.View.GONE
    }
}
