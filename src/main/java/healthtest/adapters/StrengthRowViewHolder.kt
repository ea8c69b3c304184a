/*
 * Wraps a TestItemBinding as a RecyclerView row; StrengthTestAdapter creates one per test entry.
 */
package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import testrows.TestItemBinding

internal class StrengthRowViewHolder(val binding: TestItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
