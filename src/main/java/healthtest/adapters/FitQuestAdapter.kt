package healthtest.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData

/**
 * One row per FitQuest value, with no header row, so positions index values directly.
 */
class FitQuestAdapter(
    val fitQuestData: FitQuestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return fitQuestData.values.size
    }

    /**
     * Every row receives the same shared tableData; only the value differs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FitQuestItemViewHolder).bind(
            value = fitQuestData.values[position],
            tableData = fitQuestData.tableData
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FitQuestItemViewHolder.create(parent)
    }
}
