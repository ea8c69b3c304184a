/*
 * Builds start and end times from the booking's date fields and opens the calendar's new-event
 * editor with the title, description and times filled in, so the user saves the event there.
 */
package app.booking.services

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import java.util.Calendar

/** Opens the device calendar's new-event screen filled with the booking. */
fun addToDeviceCalendar(context: Context, data: SendCalendarData) {
    // Calendar months count from 0, so data.month counts from 1: month 12 becomes 11, December.
    // Seconds are set to 0 in the device's default time zone.
    val start = Calendar.getInstance().apply { set(data.year, data.month - 1, data.day, data.startHour, data.startMinute, 0) }
    val end = Calendar.getInstance().apply { set(data.year, data.month - 1, data.day, data.endHour, data.endMinute, 0) }
    // ACTION_INSERT on the events URI opens an editor and does not write the event itself.
    val intent = Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.Events.TITLE, data.title)
        .putExtra(CalendarContract.Events.DESCRIPTION, data.description)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.timeInMillis)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.timeInMillis)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it; with no calendar app,
    // ActivityNotFoundException reaches the caller.
    context.startActivity(intent)
}
