/*
 * Cooper table row holder keeping its binding, imperial flag and unit label.
 */
package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import common.databinding.TestItemBinding

class CooperItemHolder(
    val useImperial: Boolean,
    val unit: String,
    val binding: TestItemBinding
) : RecyclerView.ViewHolder(binding.root)
