/*
 * Lists a VO2 test. Position 0 is a header with the title, left and right header listeners and a
 * line chart, and each later position shows one vo2TestData entry with its date and value.
 * getItemViewType returns 0 for the header and 1 otherwise, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills it.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import app.util.NumberUtils
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentVo2TestBinding
import healthtest.models.HealthTestCardData
import app.ui.clicks.HeaderLeftListener
import app.ui.clicks.HeaderRightListener
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import app.util.formatDayMonthUI as formatDayMonthLower
import itemrows.ItemVo2RowBinding

internal class Vo2TestAdapter(
    private val headerData: HealthTestCardData,
    private val vo2TestData: V02TestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Always one more than vo2TestData.size, to make room for the header; an empty dataset still
     * shows the header.
     */
    override fun getItemCount() = 1 + vo2TestData.size

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0
        else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header is detected by its holder class, and every other holder is cast to
        // Vo2RowViewHolder.
        if (holder is Vo2TestHeaderViewHolder) {
            holder.binding.apply {
                tvHealthTestTitle.setText(headerData.title)
                headerAssistant.setOnClickLeftListener(
                    HeaderLeftListener(
                        headerData
                    )
                )
                headerAssistant.setOnClickRightListener(
                    HeaderRightListener(
                        headerData
                    )
                )
                // Empty header data hides the legend and chart and shows the no-data text.
                if (headerData.isEmpty) {
                    lyLegend.visibility = GONE
                    lineChartVO2Test.visibility = GONE
                    tvHealthTestNotData.visibility = VISIBLE
                } else {
                    // A null lineData leaves the chart untouched, while the legend is set either
                    // way.
                    headerData.lineData?.let { data ->
                        lineChartVO2Test.setLineData(data)
                    }
                    tvLegendVO2Test.text =
                        holder.itemView.context.getString(R.string.txt_milliliters_per_minute)
                }
            }
        } else {
            // Position is shifted by one for the header, so position 1 shows vo2TestData[0].
            vo2TestData[position - 1].let { data ->
                (holder as Vo2RowViewHolder).binding.apply {
                    tvDate.text = formatDayMonthLower(holder.itemView.context, data.date)
                    tvUnit.text =
                        holder.itemView.context.getString(R.string.txt_milliliters_per_minute_large)
                    // The value goes through NumberUtils.round with 2 and then NumberUtils.format. The unit is shown in
                    // tvUnit, not appended here.
                    tvVo2.text = NumberUtils.format(NumberUtils.round(data.vo2, 2))
                }

            }
        }
    }

    /**
     * Type 0 inflates the header binding with attachToParent false; any other type builds a row
     * through the two-argument ItemVo2RowBinding.inflate.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = if (viewType == 0)
        Vo2TestHeaderViewHolder(
            ContentVo2TestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    else Vo2RowViewHolder(
        ItemVo2RowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
    )
}
