/*
 * Shows body measurements as a header with tabs and a line chart, followed by one row per
 * measurement item at position index + 1. The adapter also acts as TabSelectionOwner:
 * MeasurementsTabListener receives the adapter itself, and selectedIndex starts at the tab passed
 * in. Tabs are built once when the header holder is created, while chart data and row values are
 * applied from measurementsData on every bind. Perimeters are shown as stored, or divided by 2.54
 * for inches when useImperial is set.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.NumberUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MeasurementItemBinding
import app.ui.clicks.HeaderLeftListener
import app.ui.clicks.HeaderRightListener
import app.util.formatDayMonthUI
import com.proyecto.gymbody.tgcustom.R
import healthtest.databinding.ContentMeasurementsTestBinding
import healthtest.measurements.MeasurementsData
import healthtest.models.HeaderTestData

/**
 * =========================================================
 * ------------------------ Custom Tags ------------------------
 * => measurements always have a header to show the line chart
 * =========================================================
 */
class MeasurementsTestAdapter(
    private val unit: String,
    private val useImperial: Boolean,
    override val headerData: HeaderTestData<Int>,
    private val measurementsData: MeasurementsData?,
    private val selectedTab: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), TabSelectionOwner {
    /**
     * Mutable copy of the starting tab for TabSelectionOwner. selectedTab itself is only used to
     * seed the header binding.
     */
    override var selectedIndex = selectedTab

    override fun getItemViewType(position: Int) = if (position == 0) {
        0
    } else {
        1
    }

    /**
     * With null data or no items the count is 1, so only the header shows.
     */
    override fun getItemCount() = (measurementsData?.items?.size ?: 0) + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                //region Header Holder
                val binding = DataBindingUtil.inflate<ContentMeasurementsTestBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.content_measurements_test,
                    parent,
                    false
                )
                // The header binding gets the starting tab at creation, and rebinds do not set it
                // again.
                binding.selectedTab = selectedTab
                //endregion
                //region Tabs
                // Set up TabLayout
                if (measurementsData?.items?.isNotEmpty() == true) {
                    with(binding.tabLayoutTabsFragment) {
                        measurementsData.tabs?.forEach { title ->
                            addTab(newTab().apply {
                                // Each tab entry is a string resource id, resolved through the tab
                                // view's context.
                                this.text = view.context.getString(title)
                            })
                        }
                        // The adapter is passed as this@MeasurementsTestAdapter because this here
                        // is the TabLayout.
                        addOnTabSelectedListener(MeasurementsTabListener(this@MeasurementsTestAdapter))
                    }
                }
                //endregion
                MeasurementsHeaderHolder(binding)
            }
            else -> {
                //region Item Holder
                MeasurementItemHolder(
                    MeasurementItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                //endregion
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MeasurementsHeaderHolder -> {
                //region Header Holder
                val headerTestData = headerData
                holder.binding.run {
                    val lineChart = lineChartMeasurementsInfo
                    titleText.text = headerTestData.title
                    headerAssistant.setOnClickLeftListener(HeaderLeftListener(headerTestData))
                    headerAssistant.setOnClickRightListener(HeaderRightListener(headerTestData))
                    if (headerTestData.isEmpty) {
                        lineChart.visibility = View.GONE
                        noDataView.visibility = View.VISIBLE
                    } else {
                        /**
                         * Reset the chart before loading the new values
                         */
                        // Old values are cleared before new line data is
                        // set, so values from an earlier bind are not drawn with the new ones.
                        lineChart.clear()
                        // invalidate requests a redraw, so the chart shows as cleared even when
                        // lineData is null and nothing is set afterwards.
                        lineChart.invalidate()
                        measurementsData?.lineData?.let { mLineData ->
                            lineChart.setLineData(mLineData)
                        }
                    }
                }
                //endregion
            }
            else -> {
                //region Item Holder
                measurementsData?.items?.let { listData ->
                    with(holder as MeasurementItemHolder) {
                        //region Item view
                        val item = listData[position - 1]
                        val dynamicUnit = unit
                        binding.dateText.text = formatDayMonthUI(itemView.context, item.date)
                        // Imperial divides by 2.54, centimetres to inches: 90 becomes about 35.433
                        // before NumberUtils.round with 2. Otherwise the stored perimeter is used.
                        val resultPerimeter = if (useImperial) {
                            item.perimeter / 2.54
                        } else item.perimeter
                        // The formatted value and the unit are joined by a single space.
                        binding.valueText.text =
                            String.format("%s %s", NumberUtils.format(NumberUtils.round(resultPerimeter, 2)), dynamicUnit)
                        binding.labelText.text =
                            itemView.context.getString(R.string.txt_perimeter_label)
                        //endregion
                    }
                }
                //endregion
            }
        }
    }
}
