/*
 * Replaces the state's value with updatedSportData for a picker result, keeping the distance type
 * the current data already holds.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import sport.SportData

class TimeResultHandler(
    val state: MutableState<SportData>
) : (Pair<*, *>) -> Unit {

    override fun invoke(result: Pair<*, *>) {
        state.value = updatedSportData(currentSportData(state), result, currentSportData(state).distanceType)
    }
}
