/*
 * Fills a lazy list with one header item built from headerContent. It follows that with one row
 * per WorkoutItemType value, sorted by WorkoutItemComparator. Each row is drawn by
 * WorkoutItemContent, which receives the sorted list, the selection ids, the container colour and
 * both click callbacks.
 */
package app.workout.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import model.WorkoutItemType
import kotlin.jvm.internal.Lambda

class WorkoutLazyColumn(val headerContent: () -> Unit, val selectedIds: List<Int>, val containerColor: Long, val onItemClick: (Int) -> Unit, val onItemLongClick: (Int) -> Unit, val changedFlags: Int): Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
        `$this$LazyColumn`.item(null, null, composableLambdaInstance(1351920022, true, HeaderRow(headerContent)))

        // The sort runs each time the list builder runs, and the row count, the content types and
        // the row content all index into this same sorted list, so they stay in step.
        val workouts = WorkoutItemType.values().sortedWith(WorkoutItemComparator<WorkoutItemType>())
        `$this$LazyColumn`.items(workouts.size, null, WorkoutItemContentType(workouts, NullContentType.INSTANCE), composableLambdaInstance(-632812321, true, WorkoutItemContent(workouts, selectedIds, containerColor, onItemClick, onItemLongClick, changedFlags)))
    }
}
