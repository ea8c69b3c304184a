/*
 * Binds the header row layout to typed fields so callers read its label and value text views
 * without looking them up again. Both inflate overloads build the row and pass it to bind, which
 * casts the root to LinearLayout and finds the two text views by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_table_header.xml that the code reads. */
class TableHeaderBinding(
    private val rootView: LinearLayout,
    val labelText: TextView,
    val valueText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TableHeaderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TableHeaderBinding {
            // Inflating with attachToParent false makes the call return the row's own root, not
            // the parent. The row is added to the parent afterwards, and only when asked to.
            val root = inflater.inflate(R.layout.item_table_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): TableHeaderBinding = TableHeaderBinding(
            view as LinearLayout,
            view.findViewById(R.id.tv_table_header_label),
            view.findViewById(R.id.tv_table_header_value),
        )
    }
}
