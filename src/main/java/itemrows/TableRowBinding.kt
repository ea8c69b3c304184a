/*
 * Inflates or wraps the item_table_row layout as a label and value pair, and adds it to the parent
 * only when asked.
 */
package itemrows

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_table_row.xml: a label and its value. */
class TableRowBinding(private val rootView: LinearLayout, val label: TextView, val value: TextView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): TableRowBinding {
            // The row is always inflated unattached, so the root can be cast to LinearLayout and
            // attached below; a layout with another root type fails this cast.
            val view = inflater.inflate(R.layout.item_table_row, parent, false) as LinearLayout
            if (attach) parent.addView(view)
            return TableRowBinding(view, view.findViewById(R.id.tv_table_row_label), view.findViewById(R.id.tv_table_row_value))
        }
    }
}
