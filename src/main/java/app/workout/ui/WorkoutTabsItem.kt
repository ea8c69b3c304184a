/*
 * Draws a two-tab header through exerciseSection. The tabs are the execute and description
 * strings, each paired with true, and the highlighted index is the one held in the shared
 * selectedTab state. Choosing a tab writes its index back into that state, which recomposes the
 * header with the new highlight.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.exercise.ui.exerciseSection
import com.proyecto.gymbody.tgcustom.R

/*** Inner composable function that displays the tabs.*/
class WorkoutTabsItem(
    val tabId: Long,
    val selectedTab: MutableState<Int>,
    val flags: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when changed masked with 0x51 equals 16 and the composer allows
        // skipping. For example, changed 0 gives 0, so a first pass always draws.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tabs = listOf(
                pa.a_2.t0(R.string.txt_execute, composer) to true,
                pa.a_2.t0(R.string.txt_description, composer) to true
            )
            val selectedTab = this.selectedTab
            // Reading value during composition subscribes this item to selectedTab, so a tab
            // change recomposes it.
            val selectedIndex = selectedTab.value
            val tabId = this.tabId
            // remember(selectedTab) { tab selection callback }
            composer.startReplaceableGroup(1157296644)
            val invalid = composer.changed(selectedTab)
            var onSelectTab: Any? = composer.rememberedValue()
            // The setter lambda is created once and reused until selectedTab becomes a different
            // state object. A tap on the second tab stores 1 in selectedTab.value.
            if (invalid || onSelectTab === Composer.Empty) {
                onSelectTab = { index: Int -> selectedTab.value = index }
                composer.updateRememberedValue(onSelectTab)
            }
            composer.endReplaceableGroup()
            exerciseSection(
                null,
                tabs,
                selectedIndex,
                tabId,
                onSelectTab as (Int) -> Unit,
                composer,
                flags and 0x1c00,
                1
            )
        }
    }
}
