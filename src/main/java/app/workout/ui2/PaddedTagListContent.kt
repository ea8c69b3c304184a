/*
 * Lays out the tag list inside the given padding. pa.a_2.d0 and w.m1_2.e apply paddingValues,
 * ad.a_2.k with b1.z_2.e styles the result, and x.e_2.a draws it with a TagListContent built from
 * the same seven stored values.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.workout.tags.TagItem

/**
 * Muestra la lista de tags en un LazyColumn con el padding recibido.
 */
class PaddedTagListContent(
    private val tagsState: MutableState<u0.w_2<String, TagItem>>,
    private val onClose: Function0<Unit>,
    private val index: Int,
    private val searchState: MutableState<String>,
    private val backgroundColor: Long,
    private val textColor: Long,
    private val tags: List<TagItem>
) : Function3<w.y0_2, l0.g_2, Int, Unit> {
    override fun invoke(paddingValues: w.y0_2, composer: l0.g_2, changed: Int) {
        // When the low bits (changed and 14) are 0, the mask gains 4 if composer.I(paddingValues)
        // is true and 2 if it is false. Changed = 6 is kept as it is.
        val mask = if ((changed and 14) == 0) {
            changed or if (composer.I(paddingValues)) 4 else 2
        } else {
            changed
        }
        // Example: changed = 16 with composer.I false gives 18, so composer.x() runs if
        // composer.s() is true. With composer.I true the mask is 20, 20 and 91 is 16, and the list
        // is drawn.
        if ((mask and 91) == 18 && composer.s()) {
            composer.x()
        } else {
            val composeMarker = l0.d0_2.a_5
            val scope = w.m1_2.e(pa.a_2.d0(w0.h_2.a_2.w, paddingValues))
            x.e_2.a(
                ad.a_2.k(scope, b1.z_2.e),
                null, null, false, null, null, null, false,
                TagListContent(tagsState, onClose, index, searchState, backgroundColor, textColor, tags),
                composer, 0, 254
            )
        }
    }
}
