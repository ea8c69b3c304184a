/*
 * View binding for the item_simple_table_test_info row. inflate builds the row and passes it to
 * bind. bind looks up the date, value, arrow and content views by id around the RelativeLayout
 * root.
 */
package common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_simple_table_test_info.xml that the code reads. */
class TestItemBinding(
    private val rootView: RelativeLayout,
    val dateText: TextView,
    val distanceText: TextView,
    val ivTableTestInfoArrow: ImageView,
    val layoutContentTable: LinearLayout,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TestItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TestItemBinding {
            // Inflated with attach set to false, so parent only supplies layout params, and the
            // view is added afterwards on request. With a null parent, attachToParent does
            // nothing.
            val root = inflater.inflate(R.layout.item_simple_table_test_info, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast throws if the view is not a RelativeLayout. distanceText is read from the
         * tv_table_test_info_value id.
         */
        @JvmStatic
        fun bind(view: View): TestItemBinding = TestItemBinding(
            view as RelativeLayout,
            view.findViewById(R.id.tv_table_test_info_date),
            view.findViewById(R.id.tv_table_test_info_value),
            view.findViewById(R.id.iv_table_test_info_arrow),
            view.findViewById(R.id.layout_content_table),
        )
    }
}
