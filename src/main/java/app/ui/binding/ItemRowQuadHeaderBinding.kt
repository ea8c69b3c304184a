/*
 * Wraps a four-column header row's root LinearLayout and its four header texts. It pairs with the
 * data row's four columns. inflate is the only builder: it inflates the row unattached, adds it to
 * the parent only on request, and looks up the headers by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_row_quad_header.xml: a four-column table's header row. */
class ItemRowQuadHeaderBinding(
    private val rootView: LinearLayout,
    val tvColumnHeader1: TextView,
    val tvColumnHeader2: TextView,
    val tvColumnHeader3: TextView,
    val tvColumnHeader4: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemRowQuadHeaderBinding {
            // Attach stays false so that the returned root is the header row itself, not the
            // parent.
            val view = inflater.inflate(R.layout.item_row_quad_header, parent, false)
            // When parent is null, nothing is added, whatever attachToParent says.
            if (attachToParent) parent?.addView(view)
            // Header texts are looked up by their own ids, separate from the data row's column
            // ids. A missing id or a non-LinearLayout root fails here.
            return ItemRowQuadHeaderBinding(
                view as LinearLayout,
                view.findViewById(R.id.tv_column_header_1),
                view.findViewById(R.id.tv_column_header_2),
                view.findViewById(R.id.tv_column_header_3),
                view.findViewById(R.id.tv_column_header_4),
            )
        }
    }
}
