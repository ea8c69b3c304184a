package weekdays

import java.util.Calendar

object DayOfWeekMapper {
    /** A day number of the week, counted from Calendar.SUNDAY = 1, brought into SUNDAY..SATURDAY. */
    fun toCalendarDay(day: Int): Int = Math.floorMod(day - Calendar.SUNDAY, 7) + Calendar.SUNDAY
}
