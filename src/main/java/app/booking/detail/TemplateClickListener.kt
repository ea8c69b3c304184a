package app.booking.detail

import android.view.View
import app.adapter.BoundViewHolder
import app.adapter.ObsaLinAdapter

/**
 * A template of the filtered list was tapped; the header takes position 0.
 */
class TemplateClickListener(
    private val adapter: ObsaLinAdapter,
    private val position: Int,
    private val holder: BoundViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.delegate.onTemplateSelected(adapter.filterList[position - 1].first)
    }
}
