/*
 * Binds the timetable's header row: a search field, a favourites-only switch and a no-data text.
 * inflate creates the row without attaching it, adds it to the parent only on request, and finds
 * each view by id.
 */
package app.ui.booking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.customutils.CustomCompactSwitch

/** The views of layout/item_timetable_header.xml: the timetable's search box and favourites-only switch. */
class TimetableHeaderBinding(
    private val rootView: LinearLayout,
    val searchText: EditText,
    val favoriteSwitch: CustomCompactSwitch,
    val noDataText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TimetableHeaderBinding {
            // Passing false makes inflate return the row itself. It is added to the parent only
            // when attachToParent is set and parent is non-null.
            val root = inflater.inflate(R.layout.item_timetable_header, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return TimetableHeaderBinding(root, root.findViewById(R.id.et_timetable_search),
                root.findViewById(R.id.switch_timetable_favorites), root.findViewById(R.id.tv_timetable_no_classes))
        }
    }
}
