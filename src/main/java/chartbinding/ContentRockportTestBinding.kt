/*
 * Holds views handed to its constructor, container among them; it neither inflates nor looks
 * anything up.
 */
package chartbinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalnerix.charts.LineChartExt
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** The views of layout/content_rockport_test.xml: the Rockport results' header card. */
class ContentRockportTestBinding(
    private val rootView: LinearLayout,
    val container: LinearLayout,
    val headerAssistant: HeaderAssistant,
    val lineChartRockportTest: LineChartExt,
    val lyLegend: LinearLayout,
    val tvHealthTestNotData: TextView,
    val tvHealthTestTitle: TextView,
    val tvLegendRockportTest: TextView,
) : ViewBinding {
    /**
     * getRoot returns rootView typed as LinearLayout, so callers can use it as one without a cast.
     */
    override fun getRoot(): LinearLayout = rootView
}
