package app.workout.ui2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import workoutdata.WorkoutEventData
import workoutdata.getWorkoutEventData

// Lambda cuyo objetivo es invocar la función transferida con la fecha seleccionada
class GetSelectedDateAction(private val dateState:
MutableState<WorkoutEventData>, private val onDateSelect: (WorkoutEventData) -> Unit) : Lambda<Unit>(0), () -> Unit {

    // Invoca la lambda de esta clase
    override fun invoke() {
        // The state is read when the action runs, so the latest date is passed rather than the one
        // present at construction.
        onDateSelect(getWorkoutEventData(dateState))
    }

}
