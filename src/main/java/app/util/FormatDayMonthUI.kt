package app.util

import android.content.Context
import com.proyecto.gymbody.tgcustom.R
import common.DateTexts
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A day ("yyyy-MM-dd") as the lists show it: the padded day, the month's name in lower case and the
 * year, through txt_format_date. Text that is not such a day is shown as it is.
 */
fun formatDayMonthUI(context: Context, dateString: String): String {
    val date = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateString)
    } catch (e: java.text.ParseException) {
        null
    } ?: return dateString
    val calendar = Calendar.getInstance().apply { time = date }
    return String.format(
        context.getString(R.string.txt_format_date),
        calendar[Calendar.DAY_OF_MONTH].toString().padStart(2, '0'),
        DateTexts.monthNames(context)[calendar[Calendar.MONTH]].lowercase(Locale.getDefault()),
        calendar[Calendar.YEAR]
    )
}
