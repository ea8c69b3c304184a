/*
 * Shows a Cooper test card as a list where position 0 is a header built from headerData and each
 * later position renders one entry of cooperData.tests, so test i sits at position i + 1. The
 * header shows the title, the assistant actions and either the line chart with a distance legend
 * or a no-data message. Each row shows the date, the distance in the configured unit and a
 * category table that is rebuilt from the shared legend on every bind.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.NumberUtils
import androidx.recyclerview.widget.RecyclerView
import app.schedule.adapters.CooperRowClickListener
import app.ui.binding.ContentCooperTestBinding
import app.ui.binding.ItemFormCheckboxWithTextBinding
import app.ui.binding.TableHeaderBinding
import app.ui.clicks.HeaderLeftListener
import app.ui.clicks.HeaderRightListener
import app.util.formatDayMonthUI
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import common.databinding.TestItemBinding
import healthtest.models.HealthTestCardData

class CooperTestAdapter(
    private val headerData: HealthTestCardData,
    private val cooperData: CooperTestData,
    private val useImperial: Boolean,
    private val unit: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only position 0 uses the header type, and onCreateViewHolder and onBindViewHolder both
     * branch on this split.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    /**
     * The extra slot is the header, so an empty tests list still yields one item.
     */
    override fun getItemCount() = cooperData.tests.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                //region Header Holder
                val binding = ContentCooperTestBinding.inflate(inflater, parent, false)
                CooperHeaderHolder(binding)
                //endregion
            }
            else -> {
                //region Item Holder
                val binding = TestItemBinding.inflate(inflater, parent, false)
                CooperItemHolder(useImperial, unit, binding)
                //endregion
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CooperHeaderHolder -> {
                //region Header Holder
                val cardData = headerData
                val binding = holder.binding
                binding.tvHealthTestTitle.text = cardData.title
                binding.headerAssistant.run {
                    setOnClickLeftListener(HeaderLeftListener(cardData))
                    setOnClickRightListener(HeaderRightListener(cardData))
                }
                // An empty card hides the legend and chart and shows the no-data text instead.
                if (cardData.isEmpty) {
                    binding.lyLegend.visibility = View.GONE
                    binding.lineChartCooperTest.visibility = View.GONE
                    binding.tvHealthTestNotData.visibility = View.VISIBLE
                } else {
                    // A null lineData leaves the chart with whatever it already held.
                    cardData.lineData?.let { lineData ->
                        binding.lineChartCooperTest.setLineData(lineData)
                    }
                    // The legend label follows the same imperial choice as the row distances.
                    binding.tvLegendCooperTest.text = if (useImperial) {
                        holder.itemView.context.getString(R.string.txt_miles_label)
                    } else {
                        holder.itemView.context.getString(R.string.txt_meters_label)
                    }
                }
                //endregion
            }
            else -> {
                //region Item Holder
                with(holder as CooperItemHolder) {
                    //region Table
                    val item = cooperData.tests[position - 1]
                    // The legend belongs to the whole dataset, so every row builds the same
                    // category table.
                    val legend = cooperData.legend
                    binding.dateText.text = formatDayMonthUI(itemView.context, item.date)
                    // Imperial divides the stored meters by 1000 and multiplies by 0.621371, the
                    // kilometres-to-miles factor, and otherwise the meters are used as a Double.
                    // The value then goes through NumberUtils.round with 2 and NumberUtils.format,
                    // and is placed with unit into the distance string.
                    val resultDistance =
                        if (useImperial) item.meters / 1000 * 0.621371 else item.meters.toDouble()
                    val subtitle = itemView.context.getString(
                        R.string.txt_distance_flexibility,
                        NumberUtils.format(NumberUtils.round(resultDistance, 2)), unit
                    )
                    binding.distanceText.text = subtitle
                    val vi = LayoutInflater.from(itemView.context)
                    binding.layoutContentTable.run {
                        // Holders are recycled, so rows from an earlier bind are removed first.
                        // Without this step, each rebind would append another header and another
                        // set of categories.
                        removeAllViews()
                        TableHeaderBinding.inflate(vi).apply {
                            labelText.text = itemView.context.getString(R.string.txt_categories)
                            // identifiers must hold at least one entry, since index 0 is read
                            // unguarded.
                            valueText.text = legend.identifiers[0]
                            addView(root)
                        }
                        // Adds one row per legend category in the map's iteration order, with the
                        // key as label and the value as text.
                        for ((key, value) in legend.categories.entries.toList()) {
                            ItemFormCheckboxWithTextBinding.inflate(vi).apply {
                                labelText.text = key
                                valueText.text = value
                                addView(root)
                            }
                        }
                        // This is registered inside run, so the listener receives the table layout
                        // as this, together with the holder.
                        itemView.setOnClickListener(CooperRowClickListener(this, holder))
                    }
                    //endregion
                }
                //endregion
            }
        }
    }
}
