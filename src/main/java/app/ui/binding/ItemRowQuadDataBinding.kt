/*
 * Wraps a four-column data row's root LinearLayout and its four column texts. inflate is the only
 * builder: it inflates the row unattached, adds it to the parent only on request, and looks up the
 * columns by id in order, from left to right.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_row_quad_data.xml: a four-column table's data row. */
class ItemRowQuadDataBinding(
    private val rootView: LinearLayout,
    val tvColumn1: TextView,
    val tvColumn2: TextView,
    val tvColumn3: TextView,
    val tvColumn4: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemRowQuadDataBinding {
            // Inflating unattached means the returned root is this row, not the parent, even when
            // attaching.
            val view = inflater.inflate(R.layout.item_row_quad_data, parent, false)
            // A null parent skips the add even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            // The root must be a LinearLayout, and all four column ids must exist, or construction
            // fails.
            return ItemRowQuadDataBinding(
                view as LinearLayout,
                view.findViewById(R.id.tv_column_1),
                view.findViewById(R.id.tv_column_2),
                view.findViewById(R.id.tv_column_3),
                view.findViewById(R.id.tv_column_4),
            )
        }
    }
}
