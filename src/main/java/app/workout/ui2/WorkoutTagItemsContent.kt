/*
 * Composes one option of the intensity list. It reads the option's text by index, merges change
 * bits for the scope, the index and that text, and passes a click action and a label lambda to
 * f0.h_2.b.
 */
package app.workout.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import kotlin.jvm.internal.Lambda

// Clase cuyo objetivo es renderizar cada una de las opciones de la lista como un chip
class WorkoutTagItemsContent(
    private val tags: List<String>,
    private val onTagSelect: (WorkoutIntensityType) -> Unit,
    private val selectedTags: List<String>,
    private val expandedState: MutableState<String>,
    private val filterState: MutableState<Boolean>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {


    // Funcion invocada por Compose para crear cada uno de los chips
    override fun invoke(p1: LazyItemScope, index: Int, composer: Composer, changed: Int) {


        var i = changed

        // Slots the caller left undecided are filled here: 4 or 2 into bits 1–3 for the scope, and
        // 32 or 16 into bits 4–6 for the index.
        if ((changed and 14) == 0) {
            i = i or if (composer.changed(p1)) 4 else 2
        }

        if ((changed and 112) == 0) {
            i = i or if (composer.changed(index)) 32 else 16
        }

        // Skipping needs bit 0 clear, both slots reporting unchanged (bits 1 and 4 set, bits 3 and
        // 6 clear), bit 7 set and bit 9 clear.
        if ((i and 731) != 146 || !composer.skipping) {
            val tagTitle = tags[index]

            // Bits de cambio propios del chip de esta opción
            var tagChanged = i and 14
            // tagChanged keeps only the scope's slot from i and adds whether tagTitle changed;
            // IntensityOptionLabel receives it.
            if ((tagChanged and 112) == 0) {
                tagChanged = tagChanged or if (composer.changed(tagTitle)) 32 else 16
            }

            if ((tagChanged and 721) != 144 || !composer.skipping) {
                f0.h_2.b(
                    IntensityOptionClickAction(tagTitle, onTagSelect, selectedTags, expandedState, filterState),
                    null,
                    false,
                    null,
                    null,
                    dd.b_2.x(composer, -678738802, IntensityOptionLabel(tagTitle, tagChanged)),
                    composer,
                    196608,
                    30
                )
            } else {
                composer.skipToGroupEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
