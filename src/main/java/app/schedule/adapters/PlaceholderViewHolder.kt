package app.schedule.adapters

import androidx.recyclerview.widget.RecyclerView

// No item view is supplied, so construction always fails.
class PlaceholderViewHolder protected constructor() : RecyclerView.ViewHolder(null!!) {
    /**
     * Usable without an instance, since the holder itself can never be built.
     */
    companion object {
        const val sentinelValue = 0
    }
}
