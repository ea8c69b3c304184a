/*
 * Wraps the Cooper test content layout's root LinearLayout together with its title, header bar,
 * legend, chart and no-data views. The one-argument inflate delegates to the three-argument one
 * with no parent. That overload inflates unattached, adds the root to the parent if asked, and
 * then hands off to bind, which looks up each view by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** The views of layout/content_cooper_test.xml that the code reads. */
class ContentCooperTestBinding(
    private val rootView: LinearLayout,
    val tvHealthTestTitle: TextView,
    val headerAssistant: HeaderAssistant,
    val lyLegend: LinearLayout,
    val lineChartCooperTest: LineChartExt,
    val tvHealthTestNotData: TextView,
    val tvLegendCooperTest: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With no parent, the root gets no layout params from its XML attributes, so the caller
         * must size the view when adding it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContentCooperTestBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ContentCooperTestBinding {
            // The view is inflated unattached and added by hand, so the returned root is always
            // the inflated LinearLayout, never the parent.
            val root = inflater.inflate(R.layout.content_cooper_test, parent, false)
            // If attachToParent is true but parent is null, nothing is added and the detached
            // binding is still returned.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The view passed in must be the layout's LinearLayout root; any other view type throws a
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): ContentCooperTestBinding = ContentCooperTestBinding(
            view as LinearLayout,
            view.findViewById(R.id.tv_health_test_title),
            view.findViewById(R.id.header_assistant),
            view.findViewById(R.id.ly_legend),
            view.findViewById(R.id.line_chart_cooper_test),
            view.findViewById(R.id.tv_health_test_not_data),
            view.findViewById(R.id.tv_legend_cooper_test),
        )
    }
}
