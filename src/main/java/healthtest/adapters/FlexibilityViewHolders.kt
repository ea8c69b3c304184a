package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import chartbinding.ContentFlexibilityTestBinding
import common.databinding.TestItemBinding

/** The flexibility results' header card. */
class FlexibilityHeaderViewHolder(val binding: ContentFlexibilityTestBinding) : RecyclerView.ViewHolder(binding.root)

/** A flexibility result's row, with the unit, the member's gender and whether it shows inches. */
class FlexibilityItemViewHolder(
    val unit: String,
    val gender: Int,
    val useInches: Boolean,
    val itemBinding: TestItemBinding,
) : RecyclerView.ViewHolder(itemBinding.root)
