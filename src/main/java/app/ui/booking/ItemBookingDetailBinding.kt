/*
 * Holds the views of one reservation row: three marker icons, the content area, the arrow and
 * status icons, the action text, the name and hour texts, and a colour strip. inflate creates the
 * row without attaching it and attaches it only on request. It then finds each view by id on that
 * row and passes them to the constructor.
 */
package app.ui.booking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_booking_detail.xml as a reservation card uses them. */
class ItemBookingDetailBinding(
    private val rootView: LinearLayout,
    val streamingIcon: AppCompatImageView,
    val premiumIcon: AppCompatImageView,
    val favoriteIcon: AppCompatImageView,
    val lyBookingDetailContent: LinearLayout,
    val ivBookingDetailArrow: AppCompatImageView,
    val ivBookingDetailStatus: AppCompatImageView,
    val tvBookingDetailAction: AppCompatTextView,
    val nameText: AppCompatTextView,
    val hourText: TextView,
    val colorLayout: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBookingDetailBinding {
            // The cast throws ClassCastException at once if the layout's root is not a
            // LinearLayout.
            val root = inflater.inflate(R.layout.item_booking_detail, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            // The arguments are positional, so the order of the lookups must match the
            // constructor's parameter order. Swapping two lookups of the same view type still
            // compiles, but it binds the wrong views.
            return ItemBookingDetailBinding(root, root.findViewById(R.id.iv_booking_detail_streaming),
                root.findViewById(R.id.iv_booking_detail_premium), root.findViewById(R.id.iv_booking_detail_favorite),
                root.findViewById(R.id.ly_booking_detail_content), root.findViewById(R.id.iv_booking_detail_arrow),
                root.findViewById(R.id.iv_booking_detail_status), root.findViewById(R.id.tv_booking_detail_action),
                root.findViewById(R.id.tv_booking_detail_name), root.findViewById(R.id.tv_booking_detail_hour),
                root.findViewById(R.id.ly_booking_detail_color))
        }
    }
}
