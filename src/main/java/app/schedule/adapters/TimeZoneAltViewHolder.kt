/*
 * Wraps a TimeZoneAltBinding root as a RecyclerView item and keeps the time zone, its list
 * position and the listener, typed as the TimeZoneItemListener interface.
 */
package app.schedule.adapters

import androidx.recyclerview.widget.RecyclerView
import bindings.TimeZoneAltBinding
import com.zalnerix.common.entities.api.TimeZoneData
import timezones.TimeZoneAdapter

class TimeZoneAltViewHolder(
    private val binding: TimeZoneAltBinding,
    private val timeZone: TimeZoneData,
    listener: TimeZoneAdapter.TimeZoneItemListenerImpl,
    private val position: Int
) : RecyclerView.ViewHolder(binding.root) {
    private val listener: TimeZoneAdapter.TimeZoneItemListener = listener
}
