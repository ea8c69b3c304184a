/*
 * Binds one time slot to a selection callback, so invoking it reports that slot.
 */
package app.booking.services

import com.zalnerix.common.entities.uimodel.services.SlotInTime

class SlotTimeSelectAction(
    private val onSlotSelected: (SlotInTime) -> Unit,
    private val time: SlotInTime,
) : () -> Unit {

    override fun invoke() {
        this.onSlotSelected(this.time)
    }
}
