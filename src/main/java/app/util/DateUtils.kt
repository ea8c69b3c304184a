package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    /** The current date and time in [pattern], in the default time zone. */
    fun formatCurrentDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

    /** Whether at least [minutes] minutes lie between [last] and [now]. */
    fun isTimeElapsed(now: Date, last: Date, minutes: Int): Boolean =
        now.time - last.time >= minutes * 60_000L

    /** [text] read with [pattern] in the default time zone. */
    fun parseDate(text: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(text)!!

    /** The UTC time [utcText] written again with [pattern] in the IANA zone [timeZone]. */
    fun convertToTimeZone(utcText: String, pattern: String, timeZone: String): String {
        val parser = SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = TimeZone.getTimeZone("UTC") }
        val formatter = SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = TimeZone.getTimeZone(timeZone) }
        return formatter.format(parser.parse(utcText)!!)
    }
}
