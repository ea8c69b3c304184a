/*
 * Feeds one day of the timetable to a RecyclerView. Position 0 is always the header and every
 * later position is a Schedule. setSchedules swaps the classes and keeps the header. The header
 * holder gets a search watcher and a favourites switch handler, and both share one header state
 * object. Each card binding fills text, colour and icons, lets the holder add its content rows,
 * and opens or closes the card through a set of schedule ids.
 */
package app.booking.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.booking.ScheduleListener
import app.ui.booking.AbstractBookingDetailBinding
import app.ui.booking.TimetableHeaderBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.booking.Schedule
import listeners.BookingActionListener

/**
 * One day of the class timetable: the search and favourites-only header (ScheduleViewHolder),
 * then each class as a card (BookingDetailViewHolder) that a tap opens or closes.
 */
class ScheduleListAdapterHolder(
    private val day: String,
    private val headerListener: BookingActionListener,
    private val scheduleListener: ScheduleListener,
    private val regionalConfiguration: RegionalConfigurationDataSettings,
    private val tintColor: Int,
    private val textColor: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The header's state (index 0) followed by the day's classes. */
    val listReservations = arrayListOf<Any>(HeaderAuxData())
    /**
     * Holds the very HeaderAuxData object stored at index 0, so changes made by the watcher and
     * switch handler are the list entry's too.
     */
    private val headerItems = arrayListOf(listReservations[0] as HeaderAuxData)
    /**
     * Keyed by schedule id, not position, so a card stays open when setSchedules brings the same
     * id back at another position.
     */
    private val expanded = mutableSetOf<Int>()
    var favoriteInProgress = false

    fun setSchedules(schedules: List<Schedule>) {
        // Clears positions 1 to the end and keeps the header; when only the header is there, the
        // sublist is empty and nothing is cleared.
        listReservations.subList(1, listReservations.size).clear()
        listReservations.addAll(schedules)
        notifyDataSetChanged()
    }

    override fun getItemCount() = listReservations.size

    /**
     * Only position 0 gets the header's view type; every other position gets type 1.
     */
    override fun getItemViewType(position: Int) = if (position == 0) ScheduleViewHolder.viewType else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ScheduleViewHolder.viewType) {
            val header = ScheduleViewHolder(headerListener, regionalConfiguration,
                TimetableHeaderBinding.inflate(inflater, parent, false))
            // Both header listeners are attached once, at creation, not on each bind.
            header.binding.searchText.addTextChangedListener(SearchTextWatcher(header, headerItems))
            header.binding.favoriteSwitch.setOnCheckedChangeListener(FavoriteToggleHandler(header, headerItems))
            return header
        }
        val binding = DataBindingUtil.inflate<AbstractBookingDetailBinding>(inflater, R.layout.item_booking_detail, parent, false)
        return BookingDetailViewHolder(inflater, day, binding, tintColor, textColor)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ScheduleViewHolder) {
            // A size of 1 means only the header is there, so the no-data text shows.
            holder.binding.noDataText.visibility = if (listReservations.size == 1) View.VISIBLE else View.GONE
            return
        }
        // Positions after 0 hold Schedule objects, so the cast holds for them.
        val schedule = listReservations[position] as Schedule
        val card = (holder as BookingDetailViewHolder).itemView
        // Returns the binding tied to the card by DataBindingUtil.inflate in onCreateViewHolder,
        // which the !! relies on.
        val binding = DataBindingUtil.getBinding<AbstractBookingDetailBinding>(card)!!
        binding.setProgressValue(tintColor)
        binding.nameText.text = schedule.activity.name
        binding.hourText.text = schedule.timeStart
        // A non-null waiting-list order text wins over the booking state text.
        binding.actionText.text = schedule.orderBookingWaitText ?: schedule.bookingStateText
        // Adds a missing "#", so "FF0000" becomes "#FF0000". A null colour (the !!) or an
        // unparsable one throws inside runCatching and falls back to white.
        binding.colorLayout.setBackgroundColor(runCatching {
            Color.parseColor(schedule.activity.colorScheduler!!.let { if (it.startsWith("#")) it else "#$it" })
        }.getOrDefault(Color.WHITE))
        // INVISIBLE, unlike GONE, keeps the icon's space, so the other icons keep their places.
        binding.favoriteIcon.visibility = if (schedule.favorite) View.VISIBLE else View.INVISIBLE
        binding.streamingIcon.visibility = if (schedule.bookingInfo.isStreaming) View.VISIBLE else View.INVISIBLE
        binding.premiumIcon.visibility = if (schedule.bookingInfo.isPayment) View.VISIBLE else View.INVISIBLE
        // A recycled card still holds the previous class's rows, so they are removed before
        // bindSchedule adds this class's rows with the separator height.
        binding.contentLayout.removeAllViews()
        holder.bindSchedule(schedule, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            card.resources.getDimension(R.dimen.distance_item_booking_separator).toInt()), scheduleListener)
        // The open state is restored from the set on each bind, since a recycled view may carry
        // another card's visibility.
        binding.contentLayout.visibility = if (schedule.id in expanded) View.VISIBLE else View.GONE
        card.findViewById<View>(R.id.item_booking_detail_general_layout).setOnClickListener {
            // remove returns false when the id was absent, and then add runs, so membership
            // toggles: a closed id 7 is added and its content shows.
            if (!expanded.remove(schedule.id)) expanded.add(schedule.id)
            binding.contentLayout.visibility = if (schedule.id in expanded) View.VISIBLE else View.GONE
        }
    }
}
