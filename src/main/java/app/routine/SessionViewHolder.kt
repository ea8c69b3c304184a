package app.routine

import androidx.recyclerview.widget.RecyclerView
import app.binding.SessionItemBinding

/** One session row of a routine. */
class SessionViewHolder(val binding: SessionItemBinding) : RecyclerView.ViewHolder(binding.root)
