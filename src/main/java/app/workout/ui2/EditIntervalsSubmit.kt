/*
 * No-argument action that reads the intervals editor's three states when called and passes them to
 * onSubmit as one EditIntervalsResult.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState

internal class EditIntervalsSubmit(
    val onSubmit: (EditIntervalsResult) -> Unit,
    val executeTimeState: MutableState<Int>,
    val restTimeState: MutableState<Int>,
    val repetitionsText: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // toInt throws NumberFormatException when the repetitions text is empty or not a whole
        // number, and onSubmit is then not called.
        onSubmit.invoke(
            EditIntervalsResult(
                executeTime = executeTimeValue(executeTimeState),
                restTime = restTimeValue(restTimeState),
                repetitions = repetitionsText.value.toInt()
            )
        )
    }
}

private fun executeTimeValue(state: MutableState<Int>): Int = state.value

private fun restTimeValue(state: MutableState<Int>): Int = state.value
