package app.workout.details

import android.view.View
import app.workout.actions.ExerciseActions
import app.workout.actions.WorkoutDetailsActions

/** The add row's button of a locked list (kind 1: say the session can't be edited). */
class AddSeriesClickListener(private val kind: Int, private val actions: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) (actions as ExerciseActions).onNotEditablePressed()
        if (kind == 0) (actions as WorkoutDetailsActions).showNotEditableDialog()
    }
}
