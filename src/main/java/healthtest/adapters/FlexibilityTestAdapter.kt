/*
 * Lists flexibility results under a header. Position 0 is a header with the card title, two header
 * listeners and a line chart, and each later position is one entry of flexibilityData.tests, shown
 * as a row that expands on tap. getItemViewType maps each position to type 0 or 1, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder then picks its branch by holder
 * class. The unit, gender and useInches values given to the adapter are copied into each item
 * holder and read back from it when binding.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util.NumberUtils
import androidx.recyclerview.widget.RecyclerView
import chartbinding.ContentFlexibilityTestBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.charts.LineChartExt
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.util.formatDayMonthUI
import healthtest.models.HealthTestCardData
import common.databinding.TestItemBinding
import app.ui.binding.ItemFormCheckboxWithTextBinding
import app.ui.binding.TableHeaderBinding
import textformat.capitalizeFirstLetter
import viewlookup.ViewLookup
import java.util.Locale

class FlexibilityTestAdapter(
    val unit: String,
    val gender: Int,
    val useInches: Boolean,
    val cardData: HealthTestCardData,
    val flexibilityData: FlexibilityTestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // The extra 1 is the header row, so an empty test list still shows the header; tests[i]
        // sits at position i + 1.
        return flexibilityData.tests.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Only position 0 gets type 0, which onCreateViewHolder builds as the header; every
            // other position gets 1 and becomes an item row.
            0 -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FlexibilityHeaderViewHolder -> {
                val binding = holder.binding
                binding.tvHealthTestTitle.text = cardData.title
                val headerAssistant = binding.headerAssistant
                headerAssistant.setOnClickLeftListener(app.ui.clicks.HeaderLeftListener(cardData))
                headerAssistant.setOnClickRightListener(app.ui.clicks.HeaderRightListener(cardData))
                val lineChart = binding.lineChartFlexibilityTest
                // With no data, the chart and legend are hidden and the no-data text is shown; the
                // else branch sets no visibilities.
                if (cardData.isEmpty) {
                    binding.tvHealthTestNotData.visibility = View.VISIBLE
                    binding.lyLegend.visibility = View.GONE
                    lineChart.visibility = View.GONE
                } else {
                    // The chart is filled only when lineData is non-null, while the legend text is
                    // set either way and picks inches or centimetres from useInches.
                    val chartData = cardData.lineData
                    if (chartData != null) {
                        lineChart.setLineData(chartData)
                    }
                    val context = holder.itemView.context
                    binding.tvLegendFlexibilityTest.text =
                        if (useInches) context.getString(R.string.txt_inches_label)
                        else context.getString(R.string.txt_centimeters_label)
                }
            }
            else -> {
                // onCreateViewHolder builds every non-header row as a FlexibilityItemViewHolder, so
                // this cast holds for every position after 0.
                val itemHolder = holder as FlexibilityItemViewHolder
                // Subtracting 1 skips the header, so position 1 reads tests[0].
                val item = flexibilityData.tests[position - 1]
                // Every row shows the same legend categories, whatever that test's own result.
                val table = flexibilityData.legend.categories
                val itemBinding = itemHolder.itemBinding
                val itemView = itemHolder.itemView
                itemBinding.dateText.text = formatDayMonthUI(itemView.context, item.date)
                // Stored values are centimetres; with inches they are divided by 2.54, so 25.4 cm
                // becomes 10.0 before NumberUtils handles it.
                itemBinding.distanceText.text = itemView.context.getString(
                    R.string.txt_distance_flexibility,
                    NumberUtils.format(
                        NumberUtils.round(
                            if (itemHolder.useInches) item.centimeters / 2.54 else item.centimeters,
                            2
                        )
                    ),
                    itemHolder.unit
                )
                val layoutInflater = LayoutInflater.from(itemView.context)
                val arrow = itemBinding.ivTableTestInfoArrow
                val contentTable: ViewGroup = itemBinding.layoutContentTable

                // Clears rows left from an earlier bind of this recycled holder before the header
                // and category rows are added again.
                contentTable.removeAllViews()
                val headerBinding = TableHeaderBinding.inflate(layoutInflater)
                headerBinding.labelText.text = itemView.context.getString(R.string.txt_categories)
                // A gender of 0 picks the man label; any other value shows the woman label.
                headerBinding.valueText.text =
                    if (itemHolder.gender == 0) itemView.context.getString(R.string.txt_man_label)
                    else itemView.context.getString(R.string.txt_woman_label)
                contentTable.addView(headerBinding.root)

                table.forEach { category ->
                    val categoryBinding = ItemFormCheckboxWithTextBinding.inflate(layoutInflater)
                    // Each key is lowercased with the device's default locale before
                    // capitalizeFirstLetter runs on it; category values are shown unchanged.
                    categoryBinding.labelText.text =
                        capitalizeFirstLetter(category.key.lowercase(Locale.getDefault()))
                    categoryBinding.valueText.text = category.value
                    contentTable.addView(categoryBinding.root)
                }

                // Shows or hides the table on tap
                itemView.setOnClickListener {
                    // Reads the table's visibility as the open flag and flips it, turning the
                    // arrow to 180 degrees when opening and back to 0 when closing.
                    val expanded = contentTable.visibility == View.VISIBLE
                    contentTable.visibility = if (expanded) View.GONE else View.VISIBLE
                    arrow.rotation = if (expanded) 0f else 180f
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 builds the header by hand. The layout is inflated and each required child is
        // looked up in turn, with missingId naming the view being sought so that the exception
        // names the first one not found.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_flexibility_test, parent, false)
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException first.
            val root = view as LinearLayout
            var missingId = R.id.header_assistant
            val headerAssistant =
                ViewLookup.findChildViewById(R.id.header_assistant, view) as HeaderAssistant?
            if (headerAssistant != null) {
                missingId = R.id.line_chart_flexibility_test
                val lineChart =
                    ViewLookup.findChildViewById(R.id.line_chart_flexibility_test, view) as LineChartExt?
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
                                missingId = R.id.tv_legend_flexibility_test
                                val legendText =
                                    ViewLookup.findChildViewById(R.id.tv_legend_flexibility_test, view) as TextView?
                                if (legendText != null) {
                                    val binding = ContentFlexibilityTestBinding(
                                        root,
                                        headerAssistant,
                                        lineChart,
                                        legendLayout,
                                        notDataText,
                                        titleText,
                                        legendText
                                    )
                                    return FlexibilityHeaderViewHolder(binding)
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
        // Any other type gets an item holder carrying the adapter's unit, gender and useInches;
        // the bind branch reads these from the holder, not from the adapter.
        val itemBinding = TestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FlexibilityItemViewHolder(unit, gender, useInches, itemBinding)
    }
}
