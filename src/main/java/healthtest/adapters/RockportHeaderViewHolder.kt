package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import chartbinding.ContentRockportTestBinding

/** The header card of the Rockport results: title, chart and legend. */
class RockportHeaderViewHolder(val binding: ContentRockportTestBinding) : RecyclerView.ViewHolder(binding.root)
