/*
 * Holds a slot and a callback, and invoking it passes the stored slot on.
 */
package app.booking.services

import com.zalnerix.common.entities.uimodel.services.SlotInTime

class SlotTimeTapAction(
    private val onSlotSelected: (SlotInTime) -> Unit,
    private val time: SlotInTime,
) : () -> Unit {

    override fun invoke() {
        this.onSlotSelected(this.time)
    }
}
