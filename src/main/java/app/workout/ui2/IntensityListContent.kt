/*
 * Fills a lazy list with one row per string in intensityItems. Each row is drawn by
 * WorkoutTagItemsContent, which gets the search and visibility states passed straight through.
 */
package app.workout.ui2

import androidx.compose.foundation.lazy.LazyListScope
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// Lambda cuyo objetivo es mostrar cada uno de los tipos de intensidades a seleccionar
class IntensityListContent(
    private val searchState : MutableState<String>,
    private val visibleState: MutableState<Boolean>,
    private val intensityItems: List<String>,
    private val onIntensitySelect: (WorkoutIntensityType) -> Unit
) : Lambda<Unit>(1), (LazyListScope) -> Unit {


    // Invoca la lambda de esta clase
    override fun invoke(item: LazyListScope) {
        // count equals intensityItems.size, and the same list is passed as both tags and
        // selectedTags, so every index WorkoutTagItemsContent receives is valid for tags[index].
        // key is null, so rows are identified by position.
        item.items(
            count = intensityItems.size,
            key = null,
            contentType = IntensityOptionsKey(intensityItems,IntensityDefaultKey),
            itemContent = dd.b_2.y(
                -632812321,
                WorkoutTagItemsContent(
                    intensityItems,
                    onIntensitySelect,
                    intensityItems,
                    searchState,
                    visibleState
                ),
                true
            )
        )
    }
}
