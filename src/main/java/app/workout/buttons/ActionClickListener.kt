package app.workout.buttons

import android.view.View
import app.workout.actions.ExerciseActions

/** The add row's button of an editable list (kind 1: add an exercise). */
class ActionClickListener(private val kind: Int, private val actions: ExerciseActions) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) actions.onAddExercise()
    }
}
