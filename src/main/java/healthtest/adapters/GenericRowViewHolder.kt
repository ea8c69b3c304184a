/*
 * Holds a GenericRowBinding so an adapter can reach the row's views.
 */
package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import testrows.GenericRowBinding

internal class GenericRowViewHolder(val binding: GenericRowBinding) : RecyclerView.ViewHolder(
    binding.root
)
