package itemrows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_vo2_row.xml: one VO2 test's day, value and unit. */
class ItemVo2RowBinding(
    private val rootView: View,
    val tvDate: TextView,
    val tvVo2: TextView,
    val tvUnit: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflated against [parent] for its layout parameters; the list attaches the row itself. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemVo2RowBinding {
            val view = inflater.inflate(R.layout.item_vo2_row, parent, false)
            return ItemVo2RowBinding(
                view,
                view.findViewById(R.id.tv_date),
                view.findViewById(R.id.tv_vo2),
                view.findViewById(R.id.tv_unit),
            )
        }
    }
}
