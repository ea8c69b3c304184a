package app.workout.listeners

import android.view.View
import app.workout.actions.ExerciseActions
import app.workout.actions.WorkoutDetailsActions

/** A circuit row's options on a locked list (kind 4: say the session can't be edited). */
class OptionsClickListener(private val kind: Int, private val actions: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 4) (actions as ExerciseActions).onNotEditablePressed()
        if (kind == 3) (actions as WorkoutDetailsActions).showNotEditableDialog()
    }
}
