/*
 * Replaces the state's value with updatedSportData built from the current data, the result pair
 * and the distance type fixed at construction.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import sport.SportData

class DistanceTypeResultHandler(
    val distanceType: SportDistanceType,
    val state: MutableState<SportData>
) : (Pair<*, *>) -> Unit {

    override fun invoke(result: Pair<*, *>) {
        state.value = updatedSportData(currentSportData(state), result, distanceType)
    }
}
