/*
 * Renders a stored UTC timestamp as a centered, gray-backed date label in a chosen time zone.
 * Parsing, the zone switch and field assembly all run inside one try block, so any failure among
 * them yields an empty label instead of an exception.
 */
package app.ui.notifications

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.TimeZoneData
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Shows a UTC "yyyy-MM-dd'T'HH:mm:ss" date in the given time zone as "weekday day month | year",
 * "--" when date or zone is missing and an empty text when it can't be parsed.
 */
@Composable
fun DateLabel(date: String? = null, timeZoneData: TimeZoneData? = null, color: Color) {
    // Both inputs are required: if either is null, parsing is skipped and the label shows "--".
    val dateText = if (date != null && timeZoneData != null) {
        val targetTz = timeZoneData.timeZoneByIana
        try {
            // Parsing in UTC fixes the instant. A ParseException, or an invalid zone id further
            // down, is caught below and gives "".
            val formatSdk = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            formatSdk.timeZone = TimeZone.getTimeZone("UTC")
            val dateParsed = formatSdk.parse(date)

            if (dateParsed != null) {
               val calendarParsed = Calendar.getInstance().apply {
                    // A null IANA id falls back to UTC, so the label then shows the stored
                    // wall-clock values unchanged.
                    val timeZone: TimeZone = targetTz?.let { tzIana ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // On API 26+, ZoneId.of rejects an unknown id by throwing, which ends
                            // in the catch. The older branch instead falls back to GMT for such
                            // ids.
                            TimeZone.getTimeZone(ZoneId.of(tzIana))
                        } else {
                            TimeZone.getTimeZone(tzIana)
                        }
                    } ?: TimeZone.getTimeZone("UTC")
                    // Calendar fields are then read in the target zone. For example, 23:30 UTC
                    // shown in a zone five hours ahead gives the next day's weekday and day of
                    // month.
                    this.timeZone = timeZone
                    timeInMillis = dateParsed.time
                }

                val symbols = DateFormatSymbols.getInstance()
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, matching the weekdays array, whose slot 0
                // is unused. MONTH is 0-based and indexes months directly.
                val dayOfWeek = symbols.weekdays[calendarParsed.get(Calendar.DAY_OF_WEEK)]
                // This zero-pads single-digit days: 5 becomes "05", while 12 stays "12".
                val dayOfMonth = if (calendarParsed.get(Calendar.DATE) >= 10) calendarParsed.get(Calendar.DATE) else "0${calendarParsed.get(Calendar.DATE)}"
                val month = symbols.months[calendarParsed.get(Calendar.MONTH)]
                val year = calendarParsed.get(Calendar.YEAR)

                // String.format uses the default locale, so the year's digits follow it too.
                String.format(
                    "%s %s %s | %d",
                    AppUtils.formatDateShort(dayOfWeek),
                    dayOfMonth,
                    AppUtils.formatDateShort(month),
                    year
                )
            } else ""
        } catch (e: Exception) {
            ""
        }
    } else {
        "--"
    }

    val style = AppUtils.dateTextStyle().copy(textAlign = TextAlign.Center)

    Text(
        modifier = Modifier
            .background(AppUtils.resolveColor(R.color.gray))
            .padding(vertical = 18.dp)
            .fillMaxWidth(),
        text = dateText,
        color = color,
        style = style,
    )
}
