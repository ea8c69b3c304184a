package app.workout.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zalnerix.common.entities.api.workout.tags.TagItem

/** The tag picker's working selection, by tag id. */
fun getSelectedTagMap(selectedTags: MutableState<SnapshotStateMap<String, TagItem>>): SnapshotStateMap<String, TagItem> =
    selectedTags.value
