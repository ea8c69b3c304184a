/*
 * Restyles a schedule button whenever an item is picked: the click handler gets the picked index,
 * and the text, colors and enabled state come from the schedule and the screen.
 */
package app.booking.detail

import android.content.res.ColorStateList
import android.widget.Button
import com.zalnerix.common.entities.api.booking.Schedule
import app.booking.ScheduleListener

internal class ScheduleButtonBinder(
    private val button: Button,
    private val schedule: Schedule,
    private val screen: BookingDetailViewHolder,
    private val listener: ScheduleListener,
    private val position: Int
) : SeatPlaceAdapter.Listener {
    override fun onItemClick(index: Int) {
        // A new listener replaces the previous one, so a later click uses the latest picked index.
        button.setOnClickListener(
            ScheduleClickListener(
                listener,
                schedule,
                position,
                index
            )
        )
        button.text = schedule.bookingStateText
        button.setBackgroundTintList(ColorStateList.valueOf(screen.tintColor))
        button.setTextColor(ColorStateList.valueOf(screen.textColor))
        button.isEnabled = schedule.bookingInfo.isReservable
    }
}
