package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentVo2TestBinding

/** The header card of the VO2 results: title, chart and legend. */
internal class Vo2TestHeaderViewHolder(val binding: ContentVo2TestBinding) : RecyclerView.ViewHolder(binding.root)
