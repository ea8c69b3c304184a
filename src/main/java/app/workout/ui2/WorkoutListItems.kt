/*
 * Draws one dropdown entry. It takes the workout name at the given index and remembers a
 * WorkoutOptionClickHandler built from that name, the index, both states and onItemClick. It shows
 * a DropdownMenuItem whose content is an EffortDropdownItem with that name. Change flags for the
 * scope, the index and the name let the composer skip the entry when none of them changed.
 */
package app.workout.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import kotlin.jvm.internal.Lambda

class WorkoutListItems(val nameState: MutableState<String?>, val volumeState: MutableState<String?>, val workouts: List<String>, val onItemClick: (Int) -> Unit): Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(`$this$items`: LazyItemScope, index: Int, `$composer`: Composer, `$changed`: Int) {
        var `$dirty` = `$changed`
        // When the caller's flags do not cover the scope, the composer is asked and the result is
        // merged into the dirty flags.
        if ((`$changed` and 14) == 0) {
            `$dirty` = (if (`$composer`.changed(`$this$items`)) 4 else 2) or `$changed`
        }
        // The same is done for the index, so an entry moved to another position is redrawn.
        if ((`$changed` and 112) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(index)) 32 else 16
        }
        // Skips recomposition when neither scope nor index changed
        if ((`$dirty` and 731) == 146 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // Throws IndexOutOfBoundsException for an index outside workouts.
            val workoutName = workouts[index]
            // Keeps only the scope and index bits as the base for the second skip check.
            val `$dirty1` = (`$dirty` and 112) or (`$dirty` and 14)
            var `$dirty2` = `$dirty1`
            if ((`$dirty1` and 112) == 0) {
                `$dirty2` = (if (`$composer`.changed(index)) 32 else 16) or `$dirty1`
            }
            // Adds whether the name string changed, so a different name at the same index is
            // redrawn.
            if ((`$dirty1` and 896) == 0) {
                `$dirty2` = `$dirty2` or if (`$composer`.changed(workoutName)) 256 else 128
            }
            if ((`$dirty2` and 5841) == 1168 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // Remembers the click handler as long as its inputs stay the same
                `$composer`.startReplaceableGroup(-568225417)
                // A change to any of the five inputs rebuilds the handler, so it never keeps a
                // stale state, name, callback or index.
                val invalid = `$composer`.changed(nameState) or `$composer`.changed(workoutName) or `$composer`.changed(volumeState) or `$composer`.changed(onItemClick) or `$composer`.changed(index as Any)
                var onClick = `$composer`.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = WorkoutOptionClickHandler(workoutName, onItemClick, index, nameState, volumeState)
                    `$composer`.updateRememberedValue(onClick)
                }
                `$composer`.endReplaceableGroup()

                // The content lambda is given the name and the second dirty flags, from which
                // EffortDropdownItem derives the change flags for its text.
                val effectAdaptingContent = composableLambda(`$composer`, -1114305331, true, EffortDropdownItem(workoutName, `$dirty2`))

                // The remembered handler is cast to a no-argument function and used as the item's
                // click action.
                DropdownMenuItem(onClick as () -> Unit, null, false, null, null, effectAdaptingContent, `$composer`, 196608, 30)
            }
        }
    }
}
