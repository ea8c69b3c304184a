/*
 * Reads and writes the value of a MutableState, in two equivalent forms: plain functions and
 * extension functions. Writing through value lets Compose recompose whatever reads the state.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType

/** The edit dialogs' flag and type states, read and set by their lambdas. */
internal fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getFlagValue(state: MutableState<Boolean>): Boolean = state.value

internal fun isSelected(state: MutableState<Boolean>): Boolean = state.value

internal fun MutableState<Boolean>.setFlag(value: Boolean) {
    this.value = value
}

internal fun MutableState<Boolean>.isFlagSet(): Boolean = value

/**
 * The out projection accepts states declared with any subtype of WorkoutEffortType?; it only lets
 * them be read.
 */
internal fun readEffortType(state: MutableState<out WorkoutEffortType?>): WorkoutEffortType? = state.value

internal fun MutableState<out WorkoutEffortType?>.getEffortType(): WorkoutEffortType? = value
