/*
 * Mutable header state; currentDate defaults to today's date, formatted as year-month-day when
 * each instance is created.
 */
package app.booking.detail

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class HeaderAuxData(
    var text: String = "",
    var isCheckedFavorite: Boolean = false,
    var currentDate: String = SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.getDefault()
    ).format(Calendar.getInstance().time),
    var textNotData: String? = null
)
