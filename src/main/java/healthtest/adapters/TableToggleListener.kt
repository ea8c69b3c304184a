package healthtest.adapters

import android.view.View

/** A test row with a table (the merged row listener's case 7): a tap opens or closes the table and turns its arrow. */
class TableToggleListener(private val kind: Int, private val table: View, private val arrow: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        val open = table.visibility != View.VISIBLE
        table.visibility = if (open) View.VISIBLE else View.GONE
        arrow.rotation = if (open) 180f else 0f
    }
}
