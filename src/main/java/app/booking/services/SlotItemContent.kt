/*
 * Draws one booking-slot row of a lazy list from the SlotInTime at the given index in onBook. It
 * shows the slot's time, credits, staff, room and booked flag through BookingSlot.
 */
package app.booking.services

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.BookingSlot
import com.zalnerix.common.entities.uimodel.services.SlotInTime

class SlotItemContent(val onBook: List<SlotInTime>, val onSlotClick: Long, val selectedSlotId: Long, val selectedProviderServiceId: Int, val selectedServiceId: (SlotInTime) -> Unit, val selectedSlot: (SlotInTime) -> Unit) {
    @Composable
    operator fun invoke(lazyItems: LazyItemScope, index: Int) {
            val slot = onBook[index]
            
                // onSlotClick and selectedSlotId are passed as the container's start and end
                // colours. The two callbacks are paired with this slot through
                // SlotTimeSelectAction and SlotTimeTapAction.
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
                    onClick = SlotTimeTapAction(selectedSlot, slot)
                )
    }
}
