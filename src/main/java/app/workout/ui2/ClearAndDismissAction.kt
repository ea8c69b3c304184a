/*
 * Empties the tag map held in the state and then calls onDismiss, so the map is already empty when
 * the dismiss callback runs.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zalnerix.common.entities.api.workout.tags.TagItem

class ClearAndDismissAction(
    private val onDismiss: () -> Unit,
    private val tagState: MutableState<SnapshotStateMap<String, TagItem>>
) : () -> Unit {
    override fun invoke() {
        tagState.value.clear()
        onDismiss.invoke()
    }
}
