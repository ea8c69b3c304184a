package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import healthtest.databinding.ContentMeasurementsTestBinding

/** The body measurements list's header card. */
class MeasurementsHeaderHolder(val binding: ContentMeasurementsTestBinding) : RecyclerView.ViewHolder(binding.root)
