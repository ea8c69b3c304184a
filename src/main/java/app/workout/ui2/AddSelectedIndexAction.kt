/*
 * Appends each received index to the end of the state's list, so repeated values are kept and
 * order follows the calls.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class AddSelectedIndexAction(
    private val selectedIndices: MutableState<SnapshotStateList<Int>>
) : (Int) -> Unit {
    override fun invoke(newIndex: Int) {
        selectedIndices.value.add(newIndex)
    }
}
