/*
 * Shows a strength test as a list. Position 0 is a header with the title, left and right header
 * listeners, tabs and a line chart, and each later position shows one entry of testData.items.
 * onCreateViewHolder picks the holder from the 0 or 1 returned by getItemViewType, and
 * onBindViewHolder fills it, converting weights to pounds when useImperial is set. Each row
 * rebuilds a four-column table from its strengthRepetitions and hands that table and its arrow to
 * a click listener. Tab selections go to a TabSelectedListener built with this adapter.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.NumberUtils
import androidx.recyclerview.widget.RecyclerView
import healthtest.adapters.TableToggleListener as SeriesAddListener
import app.ui.binding.ContentStrengthTestBinding
import app.ui.binding.ItemRowQuadDataBinding
import app.ui.binding.ItemRowQuadHeaderBinding
import cards.HealthTestData
import com.proyecto.gymbody.tgcustom.R
import app.util.AppUtils.Companion.formatDayMonthLower
import healthdata.StrengthTestData
import testrows.TestItemBinding

internal class StrengthTestAdapter(
    private val useImperial: Boolean,
    private val unit: String,
    val headerData: HealthTestData<String>,
    private val testData: StrengthTestData?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One header row plus one row per item. A null testData or a null items list still gives 1, so
     * only the header shows; with 3 items the count is 4.
     */
    override fun getItemCount() = 1 + (testData?.items?.size ?: 0)

    /**
     * Type 0 marks the header and 1 marks every entry row; onCreateViewHolder branches on these
     * same two values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0
        else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header is recognised by its holder class rather than by position, and any other
        // holder is cast to StrengthRowViewHolder.
        if (holder is StrengthTestHeaderViewHolder) {
            holder.binding.apply {
                tvHealthTestTitle.setText(headerData.title)
                headerAssistant.setOnClickLeftListener(
                    HeaderLeftClickListener(headerData, 1)
                )
                headerAssistant.setOnClickRightListener(
                    HeaderRightClickListener(headerData, 1)
                )
                // With no header data, the legend and chart are hidden and the no-data message is
                // shown instead.
                if (headerData.isEmpty) {
                    lyLegend.visibility = GONE
                    lineChartStrengthInfo.visibility = GONE
                    tvHealthTestNotData.visibility = VISIBLE
                } else {
                    // Drop the previous series and highlight state before loading new data
                    lineChartStrengthInfo.clear()
                    // A null lineData leaves the chart empty after the clear above.
                    testData?.lineData?.let { lineChartStrengthInfo.setLineData(it) }
                    // The weight legend resource is formatted with the unit passed to the adapter.
                    tvLegendStrength.text =
                        holder.itemView.context.getString(R.string.txt_weight_legend, unit)
                }
            }
        } else if (testData != null) {
            // Positions are offset by the header, so position 1 reads items[0] and position n
            // reads items[n - 1]. A null items list leaves the row unbound.
            testData.items?.let { items ->
                val data = items[position - 1]
                (holder as StrengthRowViewHolder).binding.apply {
                    tvDate.text = formatDayMonthLower(holder.itemView.context, data.dateTest)
                    // Weight goes through NumberUtils.kilogramsToPounds only when useImperial is set. It is then passed
                    // to NumberUtils.round with 2 and to NumberUtils.format before the label and unit are joined.
                    tvWeight.text = "%s %s %s".format(
                        holder.itemView.context.getString(R.string.txt_weight_label),
                        NumberUtils.format(NumberUtils.round(if (useImperial) NumberUtils.kilogramsToPounds(data.weight) else data.weight, 2)),
                        unit
                    )
                    // The repetition count is an integer printed with %d after its label.
                    tvRepetitions.text = "%s %d".format(
                        holder.itemView.context.getString(R.string.txt_repetitions_label),
                        data.repetitions
                    )
                    val (tableArrow, tableContainer) = ivTableTestInfoArrow to layoutContentTable
                    // Holders are recycled, so the previous entry's table views must be removed
                    // before this entry's rows are added, or tables would pile up across binds.
                    tableContainer.removeAllViews()
                    // The header row is inflated with a null parent and without attaching, then
                    // added to the container by hand below.
                    val headerLayoutBinding = ItemRowQuadHeaderBinding.inflate(
                        LayoutInflater.from(holder.itemView.context),
                        null,
                        false
                    )
                    headerLayoutBinding.apply {
                        tvColumnHeader1.setText("%1RM")
                        // Columns 2 and 4 get the same weight-plus-unit heading.
                        tvColumnHeader2.text = "%s %s".format(
                            holder.itemView.context.getString(R.string.txt_weight),
                            unit
                        )
                        tvColumnHeader3.setText(R.string.txt_repetitions_legend)
                        tvColumnHeader4.text = "%s %s".format(
                            holder.itemView.context.getString(R.string.txt_weight),
                            unit
                        )
                        (tableContainer as LinearLayout).addView(root)
                    }
                    // One data row is appended per strengthRepetitions entry, in list order,
                    // beneath the header row; an empty list leaves only the header.
                    data.strengthRepetitions.forEach { repetition ->
                        tableContainer.addView(
                            ItemRowQuadDataBinding.inflate(
                                LayoutInflater.from(holder.itemView.context),
                                null,
                                false
                            ).apply {
                                tvColumn1.text = repetition.progress.toString()
                                // Imperial values pass through NumberUtils.kilogramsToPounds and are then cut to whole
                                // numbers by toInt. Metric values print as stored.
                                tvColumn2.text = if (useImperial)
                                    NumberUtils.kilogramsToPounds(repetition.weightRM.toDouble()).toInt().toString() else repetition.weightRM.toString()
                                tvColumn3.text = repetition.repetition.toString()
                                tvColumn4.text = if (useImperial)
                                    NumberUtils.kilogramsToPounds(repetition.weightRepetition.toDouble())
                                        .toInt().toString() else repetition.weightRepetition.toString()
                            }.root
                        )
                    }
                    // Set on every bind, this replaces the listener from the holder's previous
                    // entry, and gets this row's own container and arrow along with the value 7.
                    root.setOnClickListener(
                        SeriesAddListener(
                            7,
                            tableContainer,
                            tableArrow
                        )
                    )
                }
            }
        }
    }

    /**
     * Type 0 builds the header holder with inflate(..., parent, false); any other type builds an
     * entry row through the two-argument TestItemBinding.inflate.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = if (viewType == 0)
        StrengthTestHeaderViewHolder(
            ContentStrengthTestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            // Tabs are added only when the holder is created, and only if testData has a non-empty
            // items list. A null tabs list adds no tabs, but the selection listener is still
            // registered.
            testData?.let {
                if (!it.items.isNullOrEmpty()) {
                    binding.tabLayoutTabsFragment.apply {
                        it.tabs?.forEach { tab ->
                            addTab(newTab().apply { text = tab })
                        }
                        addOnTabSelectedListener(TabSelectedListener(this@StrengthTestAdapter))
                    }
                }
            }
        }
    else StrengthRowViewHolder(
        TestItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
    )
}
