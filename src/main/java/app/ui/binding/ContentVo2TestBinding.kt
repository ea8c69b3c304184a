/*
 * Wraps the VO2 test content layout's root LinearLayout and its title, header bar, legend, chart
 * and no-data views. inflate is the only builder: it inflates the layout unattached, adds the root
 * to the parent only on request, and then looks each view up by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** The views of layout/content_vo2_test.xml: the VO2 results' header card. */
class ContentVo2TestBinding(
    private val rootView: LinearLayout,
    val tvHealthTestTitle: TextView,
    val headerAssistant: HeaderAssistant,
    val lyLegend: LinearLayout,
    val lineChartVO2Test: LineChartExt,
    val tvHealthTestNotData: TextView,
    val tvLegendVO2Test: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ContentVo2TestBinding {
            // Attach stays false so that the returned root is this layout's LinearLayout, not the
            // parent.
            val view = inflater.inflate(R.layout.content_vo2_test, parent, false)
            // Nothing is added when parent is null, even if attachToParent is true.
            if (attachToParent) parent?.addView(view)
            // The root must be a LinearLayout, or the cast throws. Each id must exist, or the
            // non-null parameters reject the null.
            return ContentVo2TestBinding(
                view as LinearLayout,
                view.findViewById(R.id.tv_health_test_title),
                view.findViewById(R.id.header_assistant),
                view.findViewById(R.id.ly_legend),
                view.findViewById(R.id.line_chart_vo2_test),
                view.findViewById(R.id.tv_health_test_not_data),
                view.findViewById(R.id.tv_legend_vo2_test),
            )
        }
    }
}
