/*
 * Fills a lazy list for the workout screen from loading status and optional UI data. A title item
 * always comes first; while loading, only a loading item follows. Otherwise, with data present, it
 * adds a header, one item per detail entry and a footer; with no data and not loading, the title
 * stands alone. The shared selection reference, scope and list state are only passed on to the
 * per-item renderer.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import app.workout.detail.ExerciseDetail
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import f0.p3_2
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class WorkoutListContent(
    private val loading: Boolean,
    private val uiData: WorkoutUiData?,
    private val onBack: () -> Unit,
    private val color: Long,
    private val flags: Int,
    private val title: String,
    private val hasHeader: Boolean,
    private val hasFooter: Boolean,
    private val isEnabled: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val index: Int,
    private val expanded: MutableState<Boolean>,
    private val settings: RegionalConfigurationDataSettings,
    private val selectedExercise: Ref.ObjectRef<WorkoutExerciseItem?>,
    private val scope: CoroutineScope,
    private val listState: p3_2,
    private val onExerciseSelected: (ExerciseDetail) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val lazyColumn = p1
        lazyColumn.item(null, null, dd.b_2.y(-1474642810, WorkoutTitleItem(onBack), true))
        val isLoading = loading
        if (isLoading) {
            // Loading takes precedence: uiData is not read at all in this branch, even if present.
            lazyColumn.item(null, null, dd.b_2.y(1046398241, LoadingItem(color, flags), true))
        } else {
            val uiDataValue = uiData
            if (uiDataValue != null) {
                lazyColumn.item(null, null, dd.b_2.y(1555845061, WorkoutHeaderItem(
                    uiData = uiDataValue,
                    title = title,
                    hasHeader = hasHeader,
                    hasFooter = hasFooter,
                    isEnabled = isEnabled,
                    onToggle = onToggle,
                    color = color,
                    flags = flags,
                    index = index
                ), true))
                // An empty details list adds no rows, but the header and footer still appear.
                val isNotEmpty = uiDataValue.details.isNotEmpty()
                if (isNotEmpty) {
                    val items = uiDataValue.details
                    val itemCount = items.size
                    // With a null key, items are identified by their position in the list.
                    val key = null
                    // Each position's content type comes from IndexedContentType over the same
                    // list, so rows of one kind can reuse each other's compositions.
                    val contentType = IndexedContentType(items, WorkoutItemContentType)
                    val itemContent = dd.b_2.y(-632812321, WorkoutItemTypeRenderer(items, color, expanded, flags, settings, selectedExercise, scope, listState, onExerciseSelected), true)
                    lazyColumn.items(itemCount, key, contentType, itemContent)
                }
                // The footer is a shared instance, added after the details whether or not any
                // exist.
                lazyColumn.item(null, null, WorkoutListSingletons.footer)
            }
        }
    }
}
