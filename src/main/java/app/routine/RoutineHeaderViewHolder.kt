package app.routine

import androidx.recyclerview.widget.RecyclerView
import app.binding.CircuitExerciseBinding

/** The routine's header; defaultImageUrl stands in when the routine has no goal image. */
class RoutineHeaderViewHolder(val binding: CircuitExerciseBinding, val defaultImageUrl: String) :
    RecyclerView.ViewHolder(binding.root)
