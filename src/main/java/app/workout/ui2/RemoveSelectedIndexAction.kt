/*
 * Removes one element equal to the given number from the state's list, leaving the list unchanged
 * if it is absent.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class RemoveSelectedIndexAction(
    private val selectedIndices: MutableState<SnapshotStateList<Int>>
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // With an Int element type, remove matches by value, not by position; removeAt is the
        // positional call.
        selectedIndices.value.remove(index)
    }
}
