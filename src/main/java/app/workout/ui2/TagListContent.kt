/*
 * Fills a lazy list with four items in a fixed order. The first is a header from tagsState,
 * onClose and index, then the shared separator, a search field tied to searchState, and the tag
 * items, which use every stored value.
 */
package app.workout.ui2

import com.zalnerix.common.entities.api.workout.tags.TagItem
import androidx.compose.runtime.MutableState

/**
 * Añade los elementos de la lista de tags al LazyColumn.
 */
class TagListContent(
    private val tagsState: MutableState<u0.w_2<String, TagItem>>,
    private val onClose: Function0<Unit>,
    private val index: Int,
    private val searchState: MutableState<String>,
    private val backgroundColor: Long,
    private val textColor: Long,
    private val tags: List<TagItem>
) : Function1<Any?, Unit> {
    override fun invoke(lazyScope: Any?) {
        // An argument that is not an x.j0_2 makes this cast throw ClassCastException.
        val scope = lazyScope as x.j0_2
        scope.a(null, null, dd.b_2.y(-1496061082, TagListHeaderItem(tagsState, onClose, index), true))
        scope.a(null, null, TagListComposables.separatorItem)
        scope.a(null, null, dd.b_2.y(-933683042, TagSearchItem(searchState), true))
        scope.a(null, null, dd.b_2.y(699214687, TagItemsContent(index, backgroundColor, textColor, searchState, tagsState, tags), true))
    }
}
