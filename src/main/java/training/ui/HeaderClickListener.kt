package training.ui

import android.view.View
import app.workout.adapters.WorkoutExerciseAdapter

/** A plain exercise row's tap (kind 1): the exercise's series. */
class HeaderClickListener(private val adapter: WorkoutExerciseAdapter, private val position: Int, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) adapter.onItemClick(position)
    }
}
