package app.workout.details

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.series.EditSerieData
import ui.binding.AddNewElementBinding

/** The row that adds a series to a timed exercise, hidden once it has [seriesLimit] of them. */
class AddSeriesViewHolder(
    val editSerieData: EditSerieData?,
    val binding: AddNewElementBinding,
    canEdit: Boolean,
    val accentColor: Int,
    val seriesLimit: Int
) : RecyclerView.ViewHolder(binding.root) {
    val secondaryColor = ContextCompat.getColor(binding.root.context, R.color.white)
    val hidden = !canEdit || (editSerieData?.memberWorkoutDetails?.size ?: 0) >= seriesLimit
}
