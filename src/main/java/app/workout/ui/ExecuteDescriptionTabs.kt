/*
 * Lazy-list item showing two tabs, execute and description, backed by a shared MutableState that
 * holds the selected index. The tab row reads the index from that state, and a remembered callback
 * writes a picked index back, so the next recomposition shows the new selection.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.proyecto.gymbody.tgcustom.R
import app.exercise.ui.TabsSelector
import kotlin.jvm.functions.Function3

class ExecuteDescriptionTabs(private val color: Long, private val selectedTab: MutableState<Int>, private val flags: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, p2: Int) {
        val composerLambda = composer
        val changedLambda = p2
        if ((changedLambda and 0x51) == 16) {
            val skippingLambda = composerLambda.skipping
            if (skippingLambda) {
                composerLambda.skipToGroupEnd()
                return
            }
        }
        val executeLabel = pa.a_2.t0(R.string.txt_execute, composerLambda)
        val descriptionLabel = pa.a_2.t0(R.string.txt_description, composerLambda)
        // Each pair is a label and its flag, and both tabs get true.
        val tabs = listOf(executeLabel to true, descriptionLabel to true)
        val selectedIndex = selectedTab.value
        val multiplier1 = 0x1C00
        // Flags 0x380 shifted left by 3 is 0x1C00, kept whole by the mask.
        val mask1 = (flags shl 3) and multiplier1
        val value2 = 1
        // The selection callback is remembered and only rebuilt when the state holder changes
        composerLambda.startReplaceableGroup(1157296644)
        val stateChanged = composerLambda.changed(selectedTab)
        var onTabSelected = composerLambda.rememberedValue()
        // Composer.Empty means nothing was stored yet, as on the first composition.
        if (stateChanged || onTabSelected == Composer.Empty) {
            onTabSelected = { index: Int -> selectedTab.value = index }
            composerLambda.updateRememberedValue(onTabSelected)
        }
        composerLambda.endReplaceableGroup()
        // The remembered value comes back untyped, so it is cast to the index callback type.
        TabsSelector(null, tabs, selectedIndex, color, onTabSelected as (Int) -> Unit, composerLambda, mask1, value2)
    }
}
