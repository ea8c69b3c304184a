/*
 * Passes p1.b the item count, an IndexedItemLambda over items with NullValueFunction, and a
 * ListItemsContent wrapped by dd.b_2.y; that ListItemsContent receives the same list both as its
 * rows and as its keys, and onVolumeSelected becomes its itemContent.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import x.j0_2

internal class VolumeListContent(
    private val nameState: MutableState<String>,
    private val validState: MutableState<Boolean>,
    private val items: List<String>,
    private val onVolumeSelected: (WorkoutVolumenType) -> Unit
) : (j0_2) -> Unit {
    override fun invoke(p1: j0_2) {
        p1.b(
            items.size,
            null,
            IndexedItemLambda(
                items,
                NullValueFunction
            ),
            dd.b_2.y(
                -632812321,
                ListItemsContent(
                    items,
                    onVolumeSelected,
                    items,
                    nameState,
                    validState
                ),
                true
            )
        )
    }
}
