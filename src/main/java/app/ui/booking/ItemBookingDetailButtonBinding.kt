/*
 * Wraps the seats-and-action part of a class card: the action and info buttons, the seat grid, two
 * title texts, two compose views, a placeholder view and a streaming-access text. The read-only
 * properties give second names to the same views, so one instance serves callers that use
 * different names. The colour setters share one colour between the action button's background and
 * the info button's text, and set the action text colour on its own.
 */
package app.ui.booking

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.component.GridViewDynamic

/**
 * The views of layout/item_booking_detail_button.xml: a class card's seats and its action. The
 * timetable's card (BookingDetailViewHolder) and the reservation card (MyReservationsAdapter) both
 * use it, each under its own names.
 */
class ItemBookingDetailButtonBinding(
    private val rootView: LinearLayout,
    val btnBookingDetailAction: Button,
    val btnDescription: Button,
    val gridView: GridViewDynamic,
    val startLayout: TextView,
    val endLayout: TextView,
    val composeTop: ComposeView,
    val composeBottom: ComposeView,
    val placeholder: View,
    val tvAccessStreaming: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /**
     * Each alias is a getter over a constructor field, so it always returns that same view object.
     * The pairs are btnDescription as infoView and startLayout as streamingAccessTitle.
     */
    val infoView: Button get() = btnDescription
    val button: Button get() = btnBookingDetailAction
    val seatGrid: GridViewDynamic get() = gridView
    val streamingAccessTitle: TextView get() = startLayout
    val multiSeatTitle: TextView get() = endLayout
    val bookingPlaceMapContainer: ComposeView get() = composeTop
    val placeMapView: ComposeView get() = composeBottom
    val view: View get() = placeholder

    /**
     * One colour goes to two places, the action button's background tint and the info button's
     * text, so the two always match. For example, a green value makes the action button green and
     * the info label green.
     */
    fun setProgressValue(color: Int) {
        btnBookingDetailAction.backgroundTintList = ColorStateList.valueOf(color)
        btnDescription.setTextColor(color)
    }

    /**
     * Only forwards to setProgressValue, so changing that method changes this one too;
     * setTextColor forwards to setTextColorValue in the same way.
     */
    fun setTintColor(color: Int) = setProgressValue(color)

    fun setTextColorValue(color: Int) = btnBookingDetailAction.setTextColor(color)

    fun setTextColor(color: Int) = setTextColorValue(color)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBookingDetailButtonBinding {
            val root = inflater.inflate(R.layout.item_booking_detail_button, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            // The arguments follow the constructor order: the info button is btn_booking_info and
            // the placeholder is the ly_booking_seats view.
            return ItemBookingDetailButtonBinding(root, root.findViewById(R.id.btn_booking_detail_action),
                root.findViewById(R.id.btn_booking_info), root.findViewById(R.id.grid_booking_seats),
                root.findViewById(R.id.tv_booking_streaming_title), root.findViewById(R.id.tv_booking_multi_seat_title),
                root.findViewById(R.id.compose_booking_place_map_legend), root.findViewById(R.id.compose_booking_place_map),
                root.findViewById(R.id.ly_booking_seats), root.findViewById(R.id.tv_access_streaming))
        }
    }
}
