/*
 * Holds the question row binding that ParQAdapter fills on bind.
 */
package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import healthtest.databinding.ItemParqQuestionBinding

class ParQItemHolder(val binding: ItemParqQuestionBinding) : RecyclerView.ViewHolder(binding.root)
