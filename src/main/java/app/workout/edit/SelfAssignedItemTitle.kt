/*
 * Returns a card title lambda for a program that shows the favorite mark only when the program is
 * a favorite and hideFavorite is false.
 */
package app.workout.edit

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedProgram

fun SelfAssignedItemTitle(
    item: SelfAssignedProgram,
    hideFavorite: Boolean,
): @Composable () -> Unit = {
    CardWorkoutTitle(
        name = item.name,
        favorite = item.isFavorite && !hideFavorite,
    )
}
