/*
 * Inflates the fit-quest layout and exposes its chart and list. Both views are looked up once,
 * when the layout is inflated.
 */
package bindings

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.charts.LineChartExt

/** The views of layout/fragment_fit_quest.xml: the chart of the scores and the assessments' list. */
class FragmentFitQuestBinding(
    private val rootView: LinearLayout,
    val lineChart: LineChartExt,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentFitQuestBinding {
            // No parent is given, so the root's layout params are not resolved against one, and
            // the caller attaches the root itself. The root of the layout must be a LinearLayout
            // for this cast to succeed.
            val root = inflater.inflate(R.layout.fragment_fit_quest, null, false) as LinearLayout
            return FragmentFitQuestBinding(root, root.findViewById(R.id.line_chart_fit_quest), root.findViewById(R.id.rv_fit_quest))
        }
    }
}
