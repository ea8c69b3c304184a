/*
 * Flips one tag in the shared selected-tag map and treats the id "-1" as an exclusive choice.
 * Picking "-1" clears every other tag, and picking any other tag drops "-1".
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zalnerix.common.entities.api.workout.tags.TagItem
import kotlin.jvm.internal.Lambda

// Invoca la selección o deselección de un tag
class ToggleTagSelection(private val tagItem: TagItem, private val selectedTags: MutableState<SnapshotStateMap<String, TagItem>>) : Lambda<Unit>(0), () -> Unit {

    // Invoca la lambda de este Lambda
    override fun invoke() {
        when {
            // Selecting "-1" while it is already present empties the map, leaving nothing
            // selected.
            tagItem.id == "-1" && getSelectedTagMap(selectedTags).containsKey("-1") -> {
                getSelectedTagMap(selectedTags).clear()
            }
            tagItem.id == "-1" && !getSelectedTagMap(selectedTags).containsKey("-1") -> {
                // Unselect all tags
                getSelectedTagMap(selectedTags).clear()
                // Select actual tag
                getSelectedTagMap(selectedTags)[tagItem.id] = tagItem
            }
            getSelectedTagMap(selectedTags).containsKey(tagItem.id) && !getSelectedTagMap(selectedTags).containsKey("-1") -> {
                getSelectedTagMap(selectedTags).remove(tagItem.id)
            }
            // An unselected tag chosen while "-1" is present takes its place: "-1" is removed and
            // the tag is added.
            !getSelectedTagMap(selectedTags).containsKey(tagItem.id) && getSelectedTagMap(selectedTags).containsKey("-1") -> {
                // unselect all
                getSelectedTagMap(selectedTags).remove("-1")
                // Select actual tag
                getSelectedTagMap(selectedTags)[tagItem.id] = tagItem
            }
            // Selecting "-1" clears the map and selecting another id removes "-1". So within this
            // class the map holds either "-1" alone or only other ids.
            !getSelectedTagMap(selectedTags).containsKey(tagItem.id) && !getSelectedTagMap(selectedTags).containsKey("-1") -> {
                // If no key exists -> add tag
                getSelectedTagMap(selectedTags)[tagItem.id] = tagItem
            }
        }
    }

}
