/*
 * Draws one lazy-list header item: a column-style layout node whose child is a WorkoutEventsRow
 * built from the view state's event data. The layout node is created on first insertion and reused
 * on later passes. The row gets a check callback that is remembered against the shared checked
 * MutableState. Its event callback is IgnoreEventAction, so events from the row are dropped.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import app.ui.events.WorkoutEventsRow
import app.workout.state.WorkoutViewState
import app.workout.text.toWorkoutEvents

class ToggleHeaderItem(
    val theme: WorkoutViewState,
    val tabId: Long,
    val checked: MutableState<Boolean>,
    val flags: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The whole body is skipped when changed masked with 0x51 equals 16 and the composer
        // allows skipping. For example, changed 16 gives 16 and skips, while changed 17 gives 17
        // and recomposes.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = pa.a_2.e0(Modifier, 16)
            val tabId = this.tabId
            // Column(modifier) { ... } expanded inline
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = w.q_2.a(w.d_2.c, w0.a_2.a_3.m, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val content = p1.r_2.b(modifier)
            if (composer.applier !is Applier<*>) {
                pa.a_2.Z()
            }
            composer.startReusableNode()
            // On first insertion a new node is built from ComposeUiNode.Constructor. On later
            // passes useNode takes the existing node, so the node keeps its identity across
            // recompositions.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // The measure policy, density and layout direction are each passed together with the
            // matching ComposeUiNode setter.
            pa.a_2.r0(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            pa.a_2.r0(composer, density, ComposeUiNode.SetDensity)
            pa.a_2.r0(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
            androidx.activity.result.d_2.g(
                0,
                content,
                androidx.appcompat.widget.c0_2.l(
                    composer,
                    viewConfiguration,
                    ComposeUiNode.SetViewConfiguration,
                    composer
                ),
                composer,
                2058660585,
                -1163856341
            )
            // The events are rebuilt from theme.eventData on every pass that reaches this line,
            // because this call is not remembered.
            val events = toWorkoutEvents(theme.eventData)
            // remember(checked) { checked callback }
            composer.startReplaceableGroup(1157296644)
            val checked = this.checked
            // The callback is rebuilt only on first composition, when rememberedValue is
            // Composer.Empty, or when composer.changed reports a different checked value.
            // Otherwise the stored SetCheckedAction instance is passed down again.
            val invalid = composer.changed(checked)
            var onCheckedChange: Any? = composer.rememberedValue()
            if (invalid || onCheckedChange === Composer.Empty) {
                onCheckedChange = SetCheckedAction(checked)
                composer.updateRememberedValue(onCheckedChange)
            }
            composer.endReplaceableGroup()
            // Events from the row go to IgnoreEventAction and have no effect here. The caller's
            // flags are shifted and masked into the changed bits passed to the row.
            WorkoutEventsRow(
                null,
                events,
                false,
                tabId,
                onCheckedChange as (Boolean) -> Unit,
                IgnoreEventAction,
                composer,
                flags shl 3 and 0x1c00 or 0x301c0,
                1
            )
            androidx.appcompat.widget.i0_2.k(composer)
        }
    }
}
