/*
 * Shows a month-and-year header with arrows that move it back or forward by one month, and a
 * calendar icon that opens a date picker. The constructor inflates the layout and looks up each
 * child by ID. It wraps those children in a binding and tints the icons, text and progress bar
 * with one color read from attributes. It then adds the layout as this view's child. A single
 * Calendar holds the month shown: the arrows shift it and redraw the header, while a picked date
 * replaces the same text with a dd/MM/yyyy string.
 */
package com.zalnerix.calendaritem

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.proyecto.gymbody.tgcustom.R
import databinding.ComponentWeekSelectorBinding
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class WeekSelector(
    context: Context,
    attributeSet: AttributeSet,
) : FrameLayout(context, attributeSet), View.OnClickListener {

    val weekSelectorBinding: ComponentWeekSelectorBinding
    private val selectedDateText: TextView
    /**
     * Starts at the current date in the default time zone and locale; the arrows move it by whole
     * months and the date picker opens on its date.
     */
    private val calendar = Calendar.getInstance()

    init {
        val attrs = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.WeekSelectorAttrs
        )

        // Color resource at DEFAULT_INDEX of the styled attributes, or black when the attribute is
        // absent.
        val defaultColor =
            ContextCompat.getColor(context, attrs.getResourceId(DEFAULT_INDEX, android.R.color.black))

        // Inflated without a parent, so the root's layout_ attributes are not applied; addView
        // below attaches it.
        val layout = LayoutInflater.from(context).inflate(R.layout.component_week_selector, null, false)

        // Finds a child of the inflated layout or fails with the missing view's resource name
        fun <T : View> requireChildView(id: Int): T =
            layout.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        val ivCalendar = requireChildView<ImageView>(R.id.iv_calendar)
        val ivLeftArrow = requireChildView<ImageView>(R.id.iv_left_arrow)
        val ivRightArrow = requireChildView<ImageView>(R.id.iv_right_arrow)
        // The header container is only checked for presence; it is not stored in the binding.
        requireChildView<LinearLayout>(R.id.ly_header_selector)
        val progressBarLoading = requireChildView<ProgressBar>(R.id.progressBar_loading)
        val tvSelectedDateText = requireChildView<TextView>(R.id.tv_selected_date_text)

        // The binding is built by hand from the found views; the cast throws ClassCastException
        // unless the layout root is a ConstraintLayout.
        weekSelectorBinding = ComponentWeekSelectorBinding(
            layout as ConstraintLayout,
            ivCalendar,
            ivLeftArrow,
            ivRightArrow,
            progressBarLoading,
            tvSelectedDateText
        )

        weekSelectorBinding.ivLeftArrow.apply {
            // Both arrows share this view's onClick, which tells them apart by view ID.
            setOnClickListener(this@WeekSelector)
            setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN)
        }

        weekSelectorBinding.ivRightArrow.apply {
            setOnClickListener(this@WeekSelector)
            setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN)
        }

        selectedDateText = weekSelectorBinding.tvSelectedDateText.apply {
            setTextColor(defaultColor)
        }

        // Must run after selectedDateText is assigned, because updateHeaderText writes to it.
        updateHeaderText()

        weekSelectorBinding.ivCalendar.apply {
            setOnClickListener {
                DatePickerDialog(
                    context,
                    object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                            // DatePicker months are zero-based, so day 5 with month index 2 in
                            // year Y becomes "05/03/Y".
                            val day = "${"%02d".format(dayOfMonth)}/"
                            val monthSelected = "${"%02d".format(month + 1)}/"
                            selectedDateText.text = "$day$monthSelected$year"
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
            setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN)
        }

        weekSelectorBinding.progressBarLoading.indeterminateTintList =
            ColorStateList.valueOf(defaultColor)

        // The inflated root becomes this FrameLayout's child.
        addView(weekSelectorBinding.root)

        // Frees the TypedArray; every attribute read happens before this line.
        attrs.recycle()
    }


    /**
     * Builds "month | year" from localized month names, using the Calendar month (0 to 11) as the
     * array index. It then uppercases the first character in the default locale, which matters
     * where month names are lowercase. The year goes through %s, so it has no grouping separators.
     */
    private fun updateHeaderText() {
        selectedDateText.apply {
            text = String.format(
                "%s | %s",
                DateFormatSymbols.getInstance().months[calendar.get(Calendar.MONTH)],
                calendar.get(Calendar.YEAR)
            ).capitalize(Locale.getDefault())
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_left_arrow -> {
                // Calendar.add carries over into the year: going back from month index 0 gives
                // month 11 of the previous year.
                calendar.add(Calendar.MONTH, -1)
                updateHeaderText()
            }
            R.id.iv_right_arrow -> {
                calendar.add(Calendar.MONTH, 1)
                updateHeaderText()
            }
        }
    }

    fun setWeekSelectorListener(listener: DateSetListener) {

    }

    /**
     * Adds nothing to OnDateSetListener; being a fun interface lets a (view, year, month,
     * dayOfMonth) lambda implement it.
     */
    fun interface DateSetListener : DatePickerDialog.OnDateSetListener

    companion object {
        /**
         * Position of the color attribute within WeekSelectorAttrs, read in init.
         */
        const val DEFAULT_INDEX: Int = 0
    }

}
