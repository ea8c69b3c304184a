/*
 * Composes one tag section as a TagSectionBody. Its title is a TagSectionTitle, and its content is
 * a TagListContent2 over the same tags, search state and selected-tag map.
 */
package app.workout.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import com.zalnerix.common.entities.api.workout.tags.TagItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import tagui.TagSectionBody

// Clase cuyo objetivo es mostrar cada una de las secciones de etiquetas para añadir al workout
class TagSectionItem(
    private val columns: Int, private val startColor: Long, private val endColor: Long,
    private val searchState: MutableState<String>,
    private val selectedTags: MutableState<SnapshotStateMap<String, TagItem>>,
    private val tags: List<TagItem>
) :
    Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {

    //Invoca esta lambda mediane Compose
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {

        // The body is skipped only when bit 0 is clear, bit 4 is set, bit 6 is clear and the
        // composer is skipping. Any other flag value recomposes it.
        if ((p3 and 81) != 16 || !p2.skipping) {

            // columns, startColor and endColor are handed to TagListContent2 as its level,
            // rangeStart and rangeEnd.
            TagSectionBody(
                pa.a_2.e0(w.m1_2.e(Modifier), 16f), 7,
                dd.b_2.x(p2, 1202894365, TagSectionTitle(startColor,endColor,columns)),
                dd.b_2.x(
                    p2, -204887817,
                    TagListContent2(columns,startColor,endColor,searchState,selectedTags,tags)
                ), p2,
                3510, 0
            )

        } else {
            p2.skipToGroupEnd()
        }

    }
}
