package com.zalnerix.common.entities.uimodel.workout.workoutlist

import androidx.annotation.DrawableRes
import com.proyecto.gymbody.tgcustom.R

/** What became of an exercise of the session: done, or cancelled (with a CancellationReasonWorkout); iconResource is its badge. */
enum class StateExercise(val id: Int, @DrawableRes val iconResource: Int?) {
    COMPLETED(1, R.drawable.ic_check_circle_green),
    CANCELED(2, R.drawable.ic_canceled_red);

    companion object {
        fun getType(id: Int?): StateExercise? = values().firstOrNull { it.id == id }
    }
}
