package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentCooperTestBinding

/** The header card of the Cooper results: title, chart and legend. */
class CooperHeaderHolder(val binding: ContentCooperTestBinding) : RecyclerView.ViewHolder(binding.root)
