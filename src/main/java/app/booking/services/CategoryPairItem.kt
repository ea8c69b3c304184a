package app.booking.services

import androidx.activity.result.d_2
import androidx.appcompat.widget.c0_2
import androidx.appcompat.widget.i0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.u2_2
import androidx.compose.ui.unit.dp
import app.booking.ActivityCard
import app.util.AppUtils
import com.zalnerix.common.entities.api.services.CategoryServiceDto
import kotlin.jvm.internal.Lambda

// Row with one or two category cards; a single card is followed by an empty placeholder.
class CategoryPairItem(categoryPairs: ArrayList<*>, val onCategoryClick: (String, String) -> Unit) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Each entry is one row of one or two categories.
     */
    val categoryPairs: List<*> = categoryPairs

    override operator fun invoke(lazyItems: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var localChanged = changed
        var localChanged1Flag = localChanged
        if ((localChanged and 0xE) == 0) {
            localChanged1Flag = (if (composer.changed(lazyItems)) 4 else 2) or localChanged
        }
        if ((localChanged and 0x70) == 0) {
            localChanged1Flag = localChanged1Flag or (if (composer.changed(index)) 32 else 16)
        }
        // Mask 0x2DB reading 0x92 means scope and index are unchanged, so a skipping composer
        // keeps the earlier row.
        if ((localChanged1Flag and 0x2DB) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The cast is unchecked: a wrong element type only fails when a field is read, and an
            // empty pair fails at pair[0].
            val pair = categoryPairs[index] as List<CategoryServiceDto>
            
            val modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            // Each startReplaceableGroup key must be matched by an end call in the same nesting
            // order.
            composer.startReplaceableGroup(693286680)
            // SpaceEvenly spreads two cells, card and card or card and spacer, across the full
            // width.
            val rowMeasurePolicy = rowMeasurePolicy(Arrangement.SpaceEvenly, Alignment.CenterVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read from composition locals
            // and written into the row node.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val constructor = ComposeUiNode.Constructor
            val materialized = materializerOf(modifier)
            
            // The row node can only be applied through an Applier; anything else stops composition
            // here.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created on first insertion; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Updater.set writes each value only when the node is new or the value differs.
            Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            d_2.g(0, materialized, c0_2.l(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer), composer, 2058660585, -678309503)

            // A missing image falls back to the placeholder URL. The card's color comes from the
            // category's color string.
            ActivityCard(
                modifier = null,
                name = pair[0].name,
                logoImage = pair[0].urlImage ?: "https://images.example/tasks/no-photo.jpg",
                containerColor = u2_2.c(AppUtils.parseColorOrWhite(pair[0].color)),
                onClick = FirstCategoryClick(pair, onCategoryClick),
                composer = composer,
                changed = 0,
                changed1 = 1
            )
            
            // Any size other than 2 shows one card plus a 164x192.dp spacer, so under SpaceEvenly
            // the lone card stays in the left slot.
            if (pair.size == 2) {
                // Separate group keys for the two branches, so switching between them replaces the
                // slots instead of reusing them.
                composer.startReplaceableGroup(-1354146605)
                ActivityCard(
                    modifier = null,
                    name = pair[1].name,
                    logoImage = pair[1].urlImage ?: "https://images.example/tasks/no-photo.jpg",
                    containerColor = u2_2.c(AppUtils.parseColorOrWhite(pair[1].color)),
                    onClick = SecondCategoryClick(pair, onCategoryClick),
                    composer = composer,
                    changed = 0,
                    changed1 = 1
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1354146118)
                Spacer(Modifier.width(164.dp).height(192.dp), composer, 6)
                composer.endReplaceableGroup()
            }
            i0_2.k(composer)
        }
    }
}
