/*
 * Wraps the strength test content layout's root LinearLayout and its title, header bar, exercise
 * tabs, legend, chart and no-data views. It has a single builder: inflate creates the layout
 * unattached, adds the root to the parent only on request, and looks each view up by id in one
 * pass.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** The views of layout/content_strength_test.xml: the strength results' header card with its exercise tabs. */
class ContentStrengthTestBinding(
    private val rootView: LinearLayout,
    val tvHealthTestTitle: TextView,
    val headerAssistant: HeaderAssistant,
    val tabLayoutTabsFragment: TabLayout,
    val lyLegend: LinearLayout,
    val lineChartStrengthInfo: LineChartExt,
    val tvHealthTestNotData: TextView,
    val tvLegendStrength: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ContentStrengthTestBinding {
            // Inflating with attach false keeps the parent's layout params while still returning
            // the layout's own root rather than the parent.
            val view = inflater.inflate(R.layout.content_strength_test, parent, false)
            // A null parent with attachToParent true silently skips the add.
            if (attachToParent) parent?.addView(view)
            // The cast requires a LinearLayout root. A missing id puts a null into a non-null
            // parameter and fails here rather than later.
            return ContentStrengthTestBinding(
                view as LinearLayout,
                view.findViewById(R.id.tv_health_test_title),
                view.findViewById(R.id.header_assistant),
                view.findViewById(R.id.tab_layout_tabs_fragment),
                view.findViewById(R.id.ly_legend),
                view.findViewById(R.id.line_chart_strength_info),
                view.findViewById(R.id.tv_health_test_not_data),
                view.findViewById(R.id.tv_legend_strength),
            )
        }
    }
}
