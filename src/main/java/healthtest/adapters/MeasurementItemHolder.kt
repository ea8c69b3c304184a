/*
 * Holds the measurement row binding that MeasurementsTestAdapter fills per position.
 */
package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MeasurementItemBinding

class MeasurementItemHolder(
    val binding: MeasurementItemBinding,
) : RecyclerView.ViewHolder(binding.root)
