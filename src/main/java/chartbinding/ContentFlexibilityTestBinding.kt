/*
 * Holds views handed to its constructor; it neither inflates nor looks anything up, and getRoot
 * returns the LinearLayout given as rootView.
 */
package chartbinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalnerix.charts.LineChartExt
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** The views of layout/content_flexibility_test.xml: the flexibility results' header card. */
class ContentFlexibilityTestBinding(
    private val rootView: LinearLayout,
    val headerAssistant: HeaderAssistant,
    val lineChartFlexibilityTest: LineChartExt,
    val lyLegend: LinearLayout,
    val tvHealthTestNotData: TextView,
    val tvHealthTestTitle: TextView,
    val tvLegendFlexibilityTest: TextView,
) : ViewBinding {
    /**
     * The return type is narrowed to LinearLayout, so callers get that type without a cast.
     */
    override fun getRoot(): LinearLayout = rootView
}
