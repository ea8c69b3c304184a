/*
 * Builds a calendar day cell: inflates a layout, keeps its label, and restyles that label for a
 * DayState. setEventState can be called repeatedly; each call replaces the label's background,
 * tint and text color together.
 */
package app.calendar

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.proyecto.gymbody.tgcustom.R

class UnitDayView(
    context: Context,
    val tintColor: Int,
    val textColor: Int
) : FrameLayout(
    context
) {
    val dayLabel: TextView
    var time: Long = -1

    init {
        // A null parent means the root's layout_ attributes are ignored; the root is then added to
        // this FrameLayout with default params.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_unit_day,
            null,
            false
        )
        val label = view.findViewById<TextView>(R.id.tv_unit_day)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_unit_day)
            )
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val llEventday = view as ConstraintLayout
        dayLabel = label
        addView(llEventday)
    }

    fun setEventState(state: DayState) {
        when (state) {
            DayState.FREE_DAY -> {
                dayLabel.background = ContextCompat.getDrawable(context, R.drawable.shape_circle_place_reservation)
                dayLabel.backgroundTintList = ColorStateList.valueOf(tintColor)
                dayLabel.setTextColor(tintColor)
            }

            DayState.TRAINING_DAY -> {
                dayLabel.background = ContextCompat.getDrawable(context, R.drawable.circle_corporate)
                dayLabel.backgroundTintList = ColorStateList.valueOf(tintColor)
                dayLabel.setTextColor(textColor)
            }

            DayState.SELECTED_DAY -> {
                dayLabel.background = ContextCompat.getDrawable(context, R.drawable.circle_black)
                // Tint is a view property that survives background swaps, so it must be cleared or
                // the earlier state's tint would recolor the black circle.
                dayLabel.backgroundTintList = null
                dayLabel.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

        }
    }

}
