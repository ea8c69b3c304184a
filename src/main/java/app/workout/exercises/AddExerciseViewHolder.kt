package app.workout.exercises

import androidx.recyclerview.widget.RecyclerView
import ui.binding.AddNewElementBinding

/** The list's add row; hidden while the screen shows its own add button. */
class AddExerciseViewHolder(
    val binding: AddNewElementBinding,
    val hidden: Boolean,
    val accentColor: Int,
    val secondaryColor: Int
) : RecyclerView.ViewHolder(binding.root)
