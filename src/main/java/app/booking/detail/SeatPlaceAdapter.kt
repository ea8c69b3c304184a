package app.booking.detail

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import ui.placereservation.PlaceReservationView

/**
 * The numbered seats of a class in a grid, numbered from 1. With a [listener] and [selectable],
 * a free seat can be picked: it shows as the member's and the listener hears its index.
 */
class SeatPlaceAdapter(
    private val places: List<PlaceReservationState>,
    private val listener: Listener?,
    private val selectable: Boolean,
    private val tintColor: Int,
    private val textColor: Int,
) : BaseAdapter() {
    constructor(places: List<PlaceReservationState>, tintColor: Int, textColor: Int) :
        this(places, null, false, tintColor, textColor)

    interface Listener {
        fun onItemClick(index: Int)
    }

    private var picked = -1

    override fun getCount() = places.size

    override fun getItem(position: Int) = places[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = PlaceReservationView(parent.context, tintColor, textColor)
        view.placePosition = position + 1
        view.setReservationState(if (position == picked) PlaceReservationState.YOUR_PLACE else places[position])
        if (selectable && listener != null && places[position] == PlaceReservationState.FREE_PLACE) {
            view.setOnClickListener {
                picked = position
                notifyDataSetChanged()
                listener.onItemClick(position)
            }
        }
        return view
    }
}
