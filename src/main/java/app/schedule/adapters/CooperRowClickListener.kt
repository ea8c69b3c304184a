package app.schedule.adapters

import android.view.View
import android.view.ViewGroup
import healthtest.adapters.CooperItemHolder

/** A Cooper result's row: a tap opens or closes its category table and turns its arrow. */
class CooperRowClickListener(
    private val table: ViewGroup,
    private val holder: CooperItemHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val open = table.visibility != View.VISIBLE
        table.visibility = if (open) View.VISIBLE else View.GONE
        holder.binding.ivTableTestInfoArrow.rotation = if (open) 180f else 0f
    }
}
