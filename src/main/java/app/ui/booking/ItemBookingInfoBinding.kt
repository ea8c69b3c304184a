package app.ui.booking

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_booking_info.xml: one detail row of a class card. */
class ItemBookingInfoBinding(
    private val rootView: LinearLayout,
    val titleText: TextView,
    val valueText: TextView,
    val icon: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The names the member's reservations use for the same views. */
    val headerText get() = titleText
    val infoText get() = valueText
    val iconImage get() = icon

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemBookingInfoBinding {
            val root = inflater.inflate(R.layout.item_booking_info, null, false) as LinearLayout
            return ItemBookingInfoBinding(root, root.findViewById(R.id.tv_booking_info_title),
                root.findViewById(R.id.tv_booking_info_value), root.findViewById(R.id.iv_booking_info_icon))
        }
    }
}
