package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of item_unit_place: a seat's number in its circle. [kind] is the layout's variant. */
class ItemUnitPlaceBinding(
    private val rootView: ConstraintLayout,
    val textView: TextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
