package app.ui.booking

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.customutils.CustomCompactSwitch

/** The views of layout/item_booking_detail_favorites.xml: a class card's favourite switch. */
class BookingDetailFavoritesBinding(
    private val rootView: LinearLayout,
    val favoriteSwitch: CustomCompactSwitch,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    fun setTintColor(color: Int) {
        favoriteSwitch.thumbTintList = ColorStateList.valueOf(color)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BookingDetailFavoritesBinding {
            val root = inflater.inflate(R.layout.item_booking_detail_favorites, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return BookingDetailFavoritesBinding(root, root.findViewById(R.id.switch_booking_favorite))
        }
    }
}
