/*
 * Lazy-list item that draws a ColorSpacer in its stored color.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.exercise.ui.ColorSpacer
import kotlin.jvm.functions.Function3

class ColorSpacerItem(private val color: Long, private val flags: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p0: LazyItemScope, composer: Composer, p2: Int) {
        val composerLambda = composer
        val changedLambda = p2
        // With p2 = 0x10, masking with 0x51 gives 16, so a skipping composer jumps to the group
        // end; p2 = 0x11 gives 0x11 and composes.
        if ((changedLambda and 0x51) == 16) {
            val skippingLambda = composerLambda.skipping
            if (skippingLambda) {
                composerLambda.skipToGroupEnd()
                return
            }
        }
        val mask2 = 0x70
        // Flags 0x1C00 shifted right by 6 is 0x70, which the mask keeps.
        val shifted2 = (flags shr 6) and mask2
        ColorSpacer(null, color, composerLambda, shifted2, 1)
    }
}
