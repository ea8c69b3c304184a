/*
 * Empties the selected-index list first and then calls onBackClick, so the callback always sees an
 * empty list.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class ClearTagsAction(
    private val onBackClick: () -> Unit,
    private val selectedIndices: MutableState<SnapshotStateList<Int>>
) : () -> Unit {
    override fun invoke() {
        selectedIndices.value.clear()
        onBackClick.invoke()
    }
}
