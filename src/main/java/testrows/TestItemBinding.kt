/*
 * Inflates item_strength_test and looks up its date, weight, repetitions, arrow and table views by
 * id, keeping the root as the LinearLayout it must be.
 */
package testrows

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/** The views of layout/item_strength_test.xml: a strength test's row with its 1RM table. */
class TestItemBinding(
    private val rootView: LinearLayout,
    val tvDate: TextView,
    val tvWeight: TextView,
    val tvRepetitions: TextView,
    val ivTableTestInfoArrow: ImageView,
    val layoutContentTable: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): TestItemBinding {
            // The view is inflated with attachToRoot false, so it is never attached here; parent
            // may be null.
            val view = inflater.inflate(R.layout.item_strength_test, parent, false)
            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException here.
            return TestItemBinding(
                view as LinearLayout,
                view.findViewById(R.id.tv_date),
                view.findViewById(R.id.tv_weight),
                view.findViewById(R.id.tv_repetitions),
                view.findViewById(R.id.iv_table_test_info_arrow),
                view.findViewById(R.id.layout_content_table),
            )
        }
    }
}
