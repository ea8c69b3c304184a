/*
 * Renders one entry of a lazy list of redeemable rewards by taking items[index] and passing it,
 * with the shared points, time zone, time and redeem callback, to RedeemItem. Before drawing, it
 * works out which inputs changed and skips the entry when the composer allows it.
 */
package app.rewards.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData

/**
 * Content of one entry of a lazy list of redeemable rewards.
 * [flags] holds the change flags of the composable that builds the list.
 */
class RedeemItemContent(
    val items: List<RedeemViewData>,
    val points: String,
    val timeZone: TimeZoneData,
    val timeMillis: Long,
    val onRedeemClick: (String) -> Unit,
    val flags: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Where the caller's bits leave the scope or index field at zero, it asks the composer and
     * records 4 or 2 for the scope and 32 or 16 for the index. When the masked result is 146 and
     * the composer is skipping, the group is skipped.
     */
    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changedFlags = changed
        if (changed and 0xe == 0) {
            changedFlags = changedFlags or if (composer.changed(scope)) 4 else 2
        }
        if (changed and 0x70 == 0) {
            changedFlags = changedFlags or if (composer.changed(index)) 32 else 16
        }
        if (changedFlags and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Items must hold at least index + 1 entries, or this lookup throws.
            val item: RedeemViewData = items[index]
            var itemChanged = changedFlags and 0xe
            if (itemChanged and 0x70 == 0) {
                itemChanged = itemChanged or if (composer.changed(item)) 32 else 16
            }
            if (itemChanged and 0x2d1 == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier: Modifier = Modifier.width(300.dp).padding(horizontal = 4.dp)
                // Moves the item's change bits from the 0x70 field down to 0xe, the field for
                // RedeemItem's first argument, and adds the fixed stability bits.
                val itemFlags = itemChanged shr 3 and 0xe or (RedeemViewData.`$stable` or 0xc00)
                RedeemItem(
                    item,
                    points,
                    timeZone,
                    modifier,
                    timeMillis,
                    onRedeemClick,
                    composer,
                    flags shr 3 and 0x70000 or (itemFlags or (flags and 0x70) or (TimeZoneData.`$stable` shl 6)
                            or (flags and 0x380) or (flags shr 9 and 0xe000)),
                    0
                )
            }
        }
    }
}
