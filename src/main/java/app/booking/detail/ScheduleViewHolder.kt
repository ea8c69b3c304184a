/*
 * Header view holder that exposes the booking listener, regional settings and binding, plus a
 * search timer that SearchTextWatcher replaces and cancels.
 */
package app.booking.detail

import androidx.recyclerview.widget.RecyclerView
import app.ui.booking.TimetableHeaderBinding as BookingBinding
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import java.util.Timer
import listeners.BookingActionListener

class ScheduleViewHolder(
    val listener: BookingActionListener,
    val regionalConfiguration: RegionalConfigurationDataSettings,
    val binding: BookingBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val viewType: Int = 0
    }

    var searchTimer: Timer? = null
}
