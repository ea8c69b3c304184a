package app.workout.details

import android.view.View
import app.workout.actions.ExerciseActions

/** The add row's button of a locked list (kind 1: say the session can't be edited). */
class AddSeriesClickListener(private val kind: Int, private val actions: ExerciseActions) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) actions.onNotEditablePressed()
    }
}
