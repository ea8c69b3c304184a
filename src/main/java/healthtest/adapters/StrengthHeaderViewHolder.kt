/*
 * Wraps a TestItemBinding as a RecyclerView row and carries the unit, index and imperial flag
 * given at construction.
 */
package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import testrows.TestItemBinding

internal class StrengthHeaderViewHolder(
    val unit: String,
    val index: Int,
    val useImperial: Boolean,
    val binding: TestItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
