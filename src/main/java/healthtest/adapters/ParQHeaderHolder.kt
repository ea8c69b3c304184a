package healthtest.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExerciseHeaderBinding

/** The PAR-Q list's header card. */
class ParQHeaderHolder(val binding: ExerciseHeaderBinding) : RecyclerView.ViewHolder(binding.root)
