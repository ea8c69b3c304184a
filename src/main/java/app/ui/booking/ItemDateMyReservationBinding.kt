/*
 * Binds one date group of the reservations list: a date heading, and a linear layout that holds
 * that date's cards. inflate builds the group, attaches it only when asked, and finds both views
 * by id.
 */
package app.ui.booking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_date_my_reservation.xml: a date of the member's reservations and its cards. */
class ItemDateMyReservationBinding(
    private val rootView: LinearLayout,
    val dateText: TextView,
    val schedulesLayout: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /**
     * Only sets the date heading's text colour; the schedules layout is not touched.
     */
    fun setProgressValue(color: Int) = dateText.setTextColor(color)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemDateMyReservationBinding {
            val root = inflater.inflate(R.layout.item_date_my_reservation, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return ItemDateMyReservationBinding(root, root.findViewById(R.id.tv_my_reservation_date),
                root.findViewById(R.id.ly_my_reservation_schedules))
        }
    }
}
