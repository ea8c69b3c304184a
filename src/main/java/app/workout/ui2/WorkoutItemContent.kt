/*
 * Draws one row of the workout list. It looks up the workout at the given index and shows it as a
 * WorkoutListItem, marked selected when its id is in selectedIds, with a divider drawn below it.
 * Change flags for the scope, the index and then the workout itself let the composer skip the row
 * when none of them changed. The click handler is remembered across recompositions and rebuilt
 * only when either callback changes.
 */
package app.workout.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.WorkoutListItem
import components.dividerOf
import model.WorkoutItemType
import kotlin.jvm.internal.Lambda

class WorkoutItemContent(val workouts: List<WorkoutItemType>, val selectedIds: List<Int>, val containerColor: Long, val onItemClick: (Int) -> Unit, val onItemLongClick: (Int) -> Unit, val stateFlags: Int): Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(`$this$items`: LazyItemScope, index: Int, `$composer`: Composer, `$changed`: Int) {
        var `$dirty` = `$changed`
        // When the caller's flags say nothing about the scope, the composer is asked and the
        // answer is merged into the dirty flags.
        if ((`$changed` and 14) == 0) {
            `$dirty` = (if (`$composer`.changed(`$this$items`)) 4 else 2) or `$changed`
        }
        // The same check is made for the index, so a reused row at a new position is redrawn.
        if ((`$changed` and 112) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(index)) 32 else 16
        }
        // Skips recomposition when neither scope nor index changed
        if ((`$dirty` and 731) == 146 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // Throws IndexOutOfBoundsException for an index outside workouts; WorkoutLazyColumn
            // asks for exactly workouts.size rows from the same list.
            val workout = workouts[index]
            // A second set of flags keeps only the scope bits and adds whether the workout object
            // changed, so a different element at the same index still redraws.
            var `$dirty1` = `$dirty` and 14
            if ((`$dirty1` and 112) == 0) {
                `$dirty1` = `$dirty1` or if (`$composer`.changed(workout)) 32 else 16
            }
            if ((`$dirty1` and 721) == 144 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                val modifier = Modifier.fillMaxWidth().padding(start = 32.dp).padding(vertical = 2.dp)

                // Selection is matched by id with a linear search of selectedIds for each row.
                val isSelected = workout.id in selectedIds
                // The title is resolved from resources during composition, so it follows the
                // current configuration.
                val text = stringResource(workout.titleRes, `$composer`)

                val itemId = workout.id

                // Remembers the click handler as long as both callbacks stay the same
                `$composer`.startReplaceableGroup(511388516)
                val invalid = `$composer`.changed(onItemClick) or `$composer`.changed(onItemLongClick)
                var onClick = `$composer`.rememberedValue()
                // Composer.Empty means nothing has been remembered yet, as on the first
                // composition.
                if (invalid || onClick === Composer.Empty) {
                    onClick = WorkoutItemClickHandler(onItemClick, onItemLongClick)
                    `$composer`.updateRememberedValue(onClick)
                }
                `$composer`.endReplaceableGroup()

                // The item receives the remembered handler, so it keeps the same object between
                // recompositions unless a callback changed.
                WorkoutListItem(modifier, text, itemId, isSelected, containerColor, null, onClick as WorkoutItemClickHandler, `$composer`, (stateFlags shl 9) and 57344 or 6, 32)

                // A divider follows every item, including the last one.
                dividerOf(Modifier.padding(horizontal = 16.dp, vertical = 2.dp), 0, 0.0f, `$composer`, 6, 6)
            }
        }
    }
}
