package app.booking.detail

import android.view.View
import android.view.animation.AnimationUtils
import app.schedule.listeners.ScheduleActionListener
import app.ui.booking.ItemBookingDetailBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.booking.Schedule
import scheduling.ScheduleCancelType

/** A reservation card's header: opens or closes the card, keeping its id among the open ones. */
class ReservationItemClickListener(
    private val binding: ItemBookingDetailBinding,
    private val selectedActivityIds: ArrayList<Int>,
    private val schedule: Schedule,
    private val holder: ReservationViewHolder,
    private val listener: ScheduleActionListener,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val open = !selectedActivityIds.remove(schedule.id)
        if (open) selectedActivityIds.add(schedule.id)
        binding.lyBookingDetailContent.visibility = if (open) View.VISIBLE else View.GONE
        val rotate = AnimationUtils.loadAnimation(binding.ivBookingDetailArrow.context,
            if (open) R.anim.anim_rotate_right else R.anim.anim_rotate_left)
        rotate.duration = 300L
        binding.ivBookingDetailArrow.startAnimation(rotate)
    }
}

/** A booked card's cancel button. */
class BookingActionClickListener(
    private val listener: ScheduleActionListener,
    private val schedule: Schedule,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener.onAction(schedule, ScheduleCancelType.CANCEL_BOOKING)
}

/** The button of a reservation card in state 12: cancels (SwitchClickListener's kind 8 before). */
class ReservationCancelListener(
    private val listener: ScheduleActionListener,
    private val schedule: Schedule,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onCancel(schedule)
    }
}

/** The button of a card on the waiting list (ActionClickListener's kind 5 before). */
class WaitingListCancelListener(
    private val listener: ScheduleActionListener,
    private val schedule: Schedule,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Cancels to the waiting list through onAction; ReservationCancelListener calls onCancel instead.
        listener.onAction(schedule, ScheduleCancelType.CANCEL_TO_WAITING_LIST)
    }
}
