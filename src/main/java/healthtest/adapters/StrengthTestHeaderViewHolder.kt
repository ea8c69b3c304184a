package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentStrengthTestBinding

/** The strength test list's header card. */
internal class StrengthTestHeaderViewHolder(val binding: ContentStrengthTestBinding) : RecyclerView.ViewHolder(binding.root)
