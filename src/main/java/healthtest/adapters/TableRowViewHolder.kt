/*
 * Wraps a TableRowBinding as a RecyclerView row and declares a VIEW_TYPE of 0.
 */
package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import itemrows.TableRowBinding

internal class TableRowViewHolder(
    val binding: TableRowBinding
) : RecyclerView.ViewHolder(
    binding.root
) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
