package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExerciseHeaderBinding

/** The header card of the downloadable results: title, header buttons, the no-results text. */
class DownloadHeaderHolder(val binding: ExerciseHeaderBinding) : RecyclerView.ViewHolder(binding.root)
