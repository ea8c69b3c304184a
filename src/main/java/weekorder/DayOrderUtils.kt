package weekorder

import com.proyecto.gymbody.tgcustom.R

/** The days of the week, Monday first, and the three-letter label of each. */
object DayOrderUtils {
    private val labels = intArrayOf(
        R.string.letter_monday_three,
        R.string.letter_tuesday_three,
        R.string.letter_wednesday_three,
        R.string.letter_thursday_three,
        R.string.letter_friday_three,
        R.string.letter_saturday_three,
        R.string.letter_sunday_three,
    )

    /** The first [count] days of the week, as positions from Monday (0). */
    fun valuesOf(count: Int): List<Int> = (0 until count).toList()

    /** The label (a string resource) of the day at [day] positions from Monday. */
    fun orderOf(day: Int): Int = labels[day]
}
