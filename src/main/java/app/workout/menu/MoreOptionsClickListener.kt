package app.workout.menu

import android.view.View
import app.workout.actions.ExerciseActions

/** A plain row's options on a locked list (kind 4: say the session can't be edited). */
class MoreOptionsClickListener(private val kind: Int, private val actions: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 4) (actions as ExerciseActions).onNotEditablePressed()
    }
}
