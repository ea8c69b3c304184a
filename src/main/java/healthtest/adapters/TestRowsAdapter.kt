package healthtest.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import itemrows.TableRowBinding
import testrows.GenericRowBinding

/**
 * A test's results as rows, read from [rows] on each refresh: a label with its value is a table
 * row, a label alone (a followed-up test, or the no-results line) a generic row.
 */
class TestRowsAdapter(private val rows: () -> List<Pair<String, String?>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = rows().size

    override fun getItemViewType(position: Int): Int =
        if (rows()[position].second != null) TableRowViewHolder.VIEW_TYPE else GENERIC_VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TableRowViewHolder.VIEW_TYPE) TableRowViewHolder(TableRowBinding.inflate(inflater, parent, false))
        else GenericRowViewHolder(GenericRowBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (label, value) = rows()[position]
        when (holder) {
            is TableRowViewHolder -> {
                holder.binding.label.text = label
                holder.binding.value.text = value
            }
            is GenericRowViewHolder -> holder.binding.text.text = label
        }
    }

    companion object {
        const val GENERIC_VIEW_TYPE = 1
    }
}
