/*
 * Lists Rockport results below a header row. Position 0 is a header holding the card title, two
 * header listeners and a VO2max line chart. Each later position binds tests[position - 1],
 * together with the shared legend, through RockportItemViewHolder. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all agree: type 0 is the header and any other type is an
 * item.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chartbinding.ContentRockportTestBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.ui.clicks.HeaderLeftListener
import app.ui.clicks.HeaderRightListener
import healthtest.models.HealthTestCardData
import viewlookup.ViewLookup

class RockportTestAdapter(
    val cardData: HealthTestCardData,
    val rockportData: RockportTestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // One more than the test count, for the header; with no tests, only the header shows.
        return rockportData.tests.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header; every later position maps to 1, and item i of tests
        // appears at position i + 1.
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RockportHeaderViewHolder -> {
                val binding = holder.binding
                binding.tvHealthTestTitle.text = cardData.title
                val headerAssistant = binding.headerAssistant
                headerAssistant.setOnClickLeftListener(HeaderLeftListener(cardData))
                headerAssistant.setOnClickRightListener(HeaderRightListener(cardData))
                // An empty card hides the legend and chart and shows the no-data text; the other
                // branch changes no visibilities.
                if (cardData.isEmpty) {
                    binding.lyLegend.visibility = View.GONE
                    binding.lineChartRockportTest.visibility = View.GONE
                    binding.tvHealthTestNotData.visibility = View.VISIBLE
                } else {
                    // The chart is filled only when lineData is non-null, while the VO2max legend
                    // text is set either way.
                    val chartData = cardData.lineData
                    if (chartData != null) {
                        binding.lineChartRockportTest.setLineData(chartData)
                    }
                    binding.tvLegendRockportTest.text = holder.itemView.context
                        .getString(R.string.txt_vo2max_rockport_test_legend)
                }
            }
            else -> {
                (holder as RockportItemViewHolder).bind(
                    rockportData.tests[position - 1],
                    rockportData.legend
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header construction inflates the layout and checks each required child in order;
        // missingId names the view being sought, so the thrown exception names the first one
        // missing.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_rockport_test, parent, false)
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any child is checked.
            val root = view as LinearLayout
            var missingId = R.id.header_assistant
            val headerAssistant =
                ViewLookup.findChildViewById(R.id.header_assistant, view) as HeaderAssistant?
            if (headerAssistant != null) {
                missingId = R.id.line_chart_rockport_test
                val lineChart =
                    ViewLookup.findChildViewById(R.id.line_chart_rockport_test, view) as LineChartExt?
                if (lineChart != null) {
                    missingId = R.id.ly_legend
                    val legendLayout = ViewLookup.findChildViewById(R.id.ly_legend, view) as LinearLayout?
                    if (legendLayout != null) {
                        missingId = R.id.tv_health_test_not_data
                        val notDataText =
                            ViewLookup.findChildViewById(R.id.tv_health_test_not_data, view) as TextView?
                        if (notDataText != null) {
                            missingId = R.id.tv_health_test_title
                            val titleText =
                                ViewLookup.findChildViewById(R.id.tv_health_test_title, view) as TextView?
                            if (titleText != null) {
                                missingId = R.id.tv_legend_rockport_test
                                val legendText =
                                    ViewLookup.findChildViewById(R.id.tv_legend_rockport_test, view) as TextView?
                                if (legendText != null) {
                                    // The same LinearLayout fills the first two arguments of
                                    // ContentRockportTestBinding.
                                    val binding = ContentRockportTestBinding(
                                        root,
                                        root,
                                        headerAssistant,
                                        lineChart,
                                        legendLayout,
                                        notDataText,
                                        titleText,
                                        legendText
                                    )
                                    return RockportHeaderViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // Every type other than 0 becomes an item holder, so the cast in onBindViewHolder's else
        // branch holds for all positions after 0.
        return RockportItemViewHolder.create(parent)
    }
}
