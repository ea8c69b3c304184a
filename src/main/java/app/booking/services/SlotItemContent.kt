package app.booking.services

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.BookingSlot
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import kotlin.jvm.internal.Lambda

class SlotItemContent(val onBook: List<SlotInTime>, val onSlotClick: Long, val selectedSlotId: Long, val selectedProviderServiceId: Int, val selectedServiceId: (SlotInTime) -> Unit, val selectedSlot: (SlotInTime) -> Unit) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(lazyItems: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var localChanged = changed
        var localChanged1Flag = localChanged
        // 0xE holds the lazyItems bits and 0x70 the index bits. 0 means unknown, so the composer
        // is asked: 4 or 32 mark changed, 2 or 16 unchanged.
        if ((localChanged and 0xE) == 0) {
            localChanged1Flag = (if (composer.changed(lazyItems)) 4 else 2) or localChanged
        }
        if ((localChanged and 0x70) == 0) {
            localChanged1Flag = localChanged1Flag or (if (composer.changed(index)) 32 else 16)
        }
        // Mask 731 reading 146 (2 + 16 + 128) means scope and index are both unchanged, so a
        // skipping composer reuses the earlier slot row.
        if ((localChanged1Flag and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index comes from the lazy list and must lie within onBook.
            val slot = onBook[index]
            
            // Only the scope bits carry over; the slot's own bits are checked again, because the
            // slot at this index may be a different object.
            var changed1 = localChanged1Flag and 14
            if ((changed1 and 0x70) == 0) {
                changed1 = changed1 or (if (composer.changed(slot)) 32 else 16)
            }
            if ((changed1 and 721) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Example of the mask below: selectedProviderServiceId = 1 gives 1 shl 18 =
                // 0x40000, which both masks drop, so changed is 6.
                BookingSlot(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    timeSlot = slot.timeSlot,
                    credits = slot.credits,
                    staffName = slot.staffName,
                    roomName = slot.room,
                    isSlotBooked = slot.isBooked,
                    containerColorStart = onSlotClick,
                    containerColorEnd = selectedSlotId,
                    onSelect = SlotTimeSelectAction(selectedServiceId, slot),
                    onClick = SlotTimeTapAction(selectedSlot, slot),
                    composer = composer,
                    changed = (0x380000 and (selectedProviderServiceId shl 18)) or 6 or ((selectedProviderServiceId shl 18) and 0x1c00000),
                    changed1 = 0
                )
            }
        }
    }
}
