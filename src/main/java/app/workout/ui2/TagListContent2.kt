/*
 * Draws one TagItemRow for each tag of a section that matches the search text. A row is marked
 * selected when its id is a key of the selected-tag map, and it gets a ToggleTagSelection to flip
 * that state.
 */
package app.workout.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zalnerix.common.entities.api.workout.tags.TagItem
import kotlin.jvm.internal.Lambda
import tagui.TagItemRow

// Lambda cuyo objetivo es mostrar cada una de las etiquetas de una sección
class TagListContent2(
    private val level: Int, private val rangeStart: Long, private val rangeEnd: Long,
    private val searchText: MutableState<String>, private val selectedTags: MutableState<SnapshotStateMap<String, TagItem>>,
    private val tags: List<TagItem>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {


    // Invoca la lambda de esta clase
    override fun invoke(p1: Composer, changed: Int) {
        // When bit 1 is set, bits 0 and 3 are clear and the composer is skipping, nothing is drawn
        // again.
        if ((changed and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }

        val searchedTags = if (searchText.value.isNullOrBlank()) {
            tags
        } else {
            // A null or blank search shows every tag. Otherwise the match is a case-insensitive
            // substring test, so "run" keeps "Running".
            tags.filter { it.tag.contains(searchText.value, ignoreCase = true) }

        }

        searchedTags.forEach {
            val selected = getSelectedTagMap(selectedTags).containsKey(it.id)
            val shiftedLevel = level shl 9
            TagItemRow(
                null,
                null,
                it.id,
                it.tag,
                true,
                selected,
                rangeStart,
                rangeEnd,
                ToggleTagSelection(it, selectedTags),
                p1,
                (0x380000 and shiftedLevel) or 0x6000 or (shiftedLevel and 0x1c00000),
                3
            )
        }
    }

}
