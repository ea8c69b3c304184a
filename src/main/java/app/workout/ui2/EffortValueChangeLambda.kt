/*
 * Reacts to an effort value edit given as a (flag, text) pair: it stores the text, chooses the
 * flag handed to setFlagState, keeps effortState filled with a fallback of REPS_IN_RESERVE, then
 * recomputes submitEnabled from the resulting states.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType

internal class EffortValueChangeLambda(
    private val expectedValue: String,
    private val targetEffort: WorkoutEffortType,
    private val isChecked: MutableState<Boolean>,
    private val valueState: MutableState<String?>,
    private val effortState: MutableState<WorkoutEffortType>,
    private val submitEnabled: MutableState<Boolean>
) : (Pair<Boolean, String?>) -> Unit {
    override fun invoke(it: Pair<Boolean, String?>) {
        // Null counts as blank, so a cleared field skips parsing.
        val isBlank = it.second?.isBlank() ?: true
        if (isBlank) {
            setFlagState(isChecked, it.first)
            valueState.value = it.second

            val limiter = readEffortType(effortState)

            effortState.value = if (limiter != null) limiter else WorkoutEffortType.REPS_IN_RESERVE
        } else {
            try {
                if (readEffortType(effortState) == WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT) {
                    // Only under RPE is the text parsed; "7.5" or a number beyond Int range throws
                    // into the catch below.
                    val rpmField: Int = Integer.parseInt(it.second!!)

                    // Above 10, true goes to setFlagState whatever the incoming flag; 10 itself
                    // keeps the caller's flag.
                    if (rpmField > 10) {
                        setFlagState(isChecked, true)
                        valueState.value = it.second

                        val limiter = effortState.value

                        effortState.value = if (limiter != null) limiter else WorkoutEffortType.REPS_IN_RESERVE
                    } else {
                        setFlagState(isChecked, it.first)
                        valueState.value = it.second
                    }
                } else {
                    setFlagState(isChecked, it.first)
                    valueState.value = it.second
                }
            } catch (e: Exception) {
                // Unparseable text is still stored, with true sent to setFlagState.
                setFlagState(isChecked, true)
                valueState.value = it.second

                val limiter = readEffortType(effortState)

                effortState.value = if (limiter != null) limiter else WorkoutEffortType.REPS_IN_RESERVE
            }
        }
        // Submit needs isChecked false and a text or effort that differs from
        // expectedValue/targetEffort; e.g. expected "8" with target RPE, input "9" under RPE and
        // flag false gives true.
        val value = !(expectedValue == valueState.value && readEffortType(effortState) == targetEffort) && !isChecked.value

        submitEnabled.value = value
    }
}
