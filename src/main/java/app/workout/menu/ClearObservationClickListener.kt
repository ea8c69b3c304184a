package app.workout.menu

import android.view.View
import android.view.ViewGroup
import android.widget.EditText

/** The clear button beside a read-only observation: empties the field next to it. */
class ClearObservationClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val row = v.parent as? ViewGroup ?: return
        for (i in 0 until row.childCount) (row.getChildAt(i) as? EditText)?.text?.clear()
    }
}
