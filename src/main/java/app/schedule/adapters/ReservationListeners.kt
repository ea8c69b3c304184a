package app.schedule.adapters

import android.view.View
import app.schedule.listeners.ScheduleActionListener
import com.zalnerix.common.entities.api.booking.Schedule
import scheduling.ScheduleCancelType

/** A booked card's button in the member's reservations: cancels the booking. */
class BookingClickListener(
    private val kind: Int,
    private val listener: ScheduleActionListener,
    private val schedule: Schedule,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener.onAction(schedule, ScheduleCancelType.CANCEL_BOOKING)
}

/** A reservation card's description button. */
class DescriptionClickListener(
    private val kind: Int,
    private val listener: ScheduleActionListener,
    private val schedule: Schedule,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener.onDescription(schedule)
}
