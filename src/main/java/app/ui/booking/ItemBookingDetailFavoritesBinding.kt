/*
 * Wraps the card's favourite switch row. inflate creates the row, attaches it only when asked, and
 * finds the switch by id. favoriteSwitch is a second name for the same switch, and both colour
 * setters tint only the switch's thumb.
 */
package app.ui.booking

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.customutils.CustomCompactSwitch

/**
 * The views of layout/item_booking_detail_favorites.xml: a class card's favourite switch, as the
 * timetable's card (BookingDetailViewHolder) and the reservation card (MyReservationsAdapter) name it.
 */
class ItemBookingDetailFavoritesBinding(
    private val rootView: LinearLayout,
    val compactSwitch: CustomCompactSwitch,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    val favoriteSwitch: CustomCompactSwitch get() = compactSwitch

    fun setProgressValue(color: Int) {
        // ColorStateList.valueOf gives the thumb one colour in every state, checked and unchecked
        // alike. The track tint is left as it is.
        compactSwitch.thumbTintList = ColorStateList.valueOf(color)
    }

    fun setTintColor(color: Int) = setProgressValue(color)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBookingDetailFavoritesBinding {
            val root = inflater.inflate(R.layout.item_booking_detail_favorites, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return ItemBookingDetailFavoritesBinding(root, root.findViewById(R.id.switch_booking_favorite))
        }
    }
}
