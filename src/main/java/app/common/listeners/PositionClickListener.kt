package app.common.listeners

import android.view.View
import app.workout.adapters.WorkoutExerciseAdapter

/** A circuit row's tap (kind 5): the exercise's series. */
class PositionClickListener(private val position: Int, private val kind: Int, private val adapter: WorkoutExerciseAdapter) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 5) adapter.onItemClick(position)
    }
}
