package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** The current date and time in [pattern], in the default time zone. */
    fun formatCurrentDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

    /** Whether at least [minutes] minutes lie between [last] and [now]. */
    fun isTimeElapsed(now: Date, last: Date, minutes: Int): Boolean =
        now.time - last.time >= minutes * 60_000L
}
