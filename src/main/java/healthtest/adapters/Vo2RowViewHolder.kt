/*
 * Holds an ItemVo2RowBinding so Vo2TestAdapter can fill each row.
 */
package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import itemrows.ItemVo2RowBinding

internal class Vo2RowViewHolder(val binding: ItemVo2RowBinding) : RecyclerView.ViewHolder(
    binding.root
)
