/*
 * Shows one expandable row per FitQuest assessment in fitQuestData.values. For each position,
 * onBindViewHolder builds a labelled table of that assessment's figures and passes it, with the
 * value, to FitQuestItemViewHolder.bind, which fills the row and hides the first pair.
 */
package healthtest.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData

class FitQuestAdapter(
    val fitQuestData: FitQuestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return fitQuestData.values.size
    }

    /**
     * Each row's table holds its own assessment's values: the overall score, weight, body fat and
     * resting heart rate (after the table's title pair, which the row hides).
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val value = fitQuestData.values[position]
        val context = holder.itemView.context
        (holder as FitQuestItemViewHolder).bind(
            value = value,
            tableData = PairTableData(
                fitQuestData.tableData.title,
                listOf(
                    fitQuestData.tableData.title to "",
                    context.getString(R.string.txt_fitquest_overall) to value.overall.toString(),
                    context.getString(R.string.txt_fitquest_weight) to context.getString(R.string.txt_fitquest_kg, value.weight),
                    context.getString(R.string.txt_weight_row_body_fat) to "${value.bodyFat} %",
                    context.getString(R.string.txt_fitquest_heart_rate) to context.getString(R.string.txt_fitquest_bpm, value.restingHeartRate)
                )
            )
        )
    }

    /**
     * Every view type gets the same holder, so the cast in onBindViewHolder always holds; create
     * throws if the inflated layout lacks a required child view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FitQuestItemViewHolder.create(parent)
    }
}
