package databinding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of component_week_selector: the month header with its arrows, calendar icon and spinner. */
class ComponentWeekSelectorBinding(
    private val rootView: ConstraintLayout,
    val ivCalendar: ImageView,
    val ivLeftArrow: ImageView,
    val ivRightArrow: ImageView,
    val progressBarLoading: ProgressBar,
    val tvSelectedDateText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
