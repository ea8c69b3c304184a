package app.workout.exercises

import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.Exercise
import ui.binding.ExerciseItemBinding

/** Fills an exercise row: the part of the session it belongs to and the exercise's name. */
internal fun ExerciseItemBinding.show(exercise: Exercise) {
    val context = root.context
    headerLayout.headerText.text = context.getString(
        when (exercise.idPartWorkout) {
            1 -> R.string.txt_warm_up_part
            3 -> R.string.txt_calm_down_part
            else -> R.string.txt_main_part
        }
    )
    titleText.text = exercise.title.orEmpty()
}
