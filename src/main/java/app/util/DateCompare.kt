package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Now in [pattern], in the device's zone and locale. */
fun getCurrentDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

/** Whether [first] comes more than [minutes] minutes after [second]. */
fun compareDates(first: Date, second: Date, minutes: Int): Boolean = first.time - second.time > minutes * 60_000L
