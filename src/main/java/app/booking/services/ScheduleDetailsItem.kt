/*
 * Shows when and where the booked service takes place: a title, a calendar row with the session
 * date and hour, and a location row with the first room's name. The date comes from the service's
 * dateTime string, shifted by DateUtils into the time zone held by the view model's settings
 * repository and parsed back into a Calendar. Every value is read from the observed schedule state
 * during composition, and the pieces are emitted straight into the caller's layout.
 */
package app.booking.services

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import bookservice.DetailsServiceState as ScheduleTaskUiState
import bookservice.DetailsServiceViewModel as ScheduleTaskViewModel
import app.util.DateUtils
import app.ui.util.AppUtils.bodyTextStyle
import app.ui.util.AppUtils.titleTextStyle

import com.proyecto.gymbody.tgcustom.R

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ScheduleDetailsItem(
    private val sessionInfo: ScheduleTaskViewModel,
    private val scheduleState: State<ScheduleTaskUiState>,
) {

    @Composable
    operator fun invoke() {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.txt_location_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            fontWeight = FontWeight.SemiBold,
            style = titleTextStyle(),
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Ícono de calendario
            Icon(
                painter = painterResource(id = R.drawable.ic_calendar_exercise),
                contentDescription = null,
                modifier = Modifier.size(20.dp), // Ajustar tamaño del ícono
                tint = colorResource(id = R.color.gray_8),
            )

            Spacer(modifier = Modifier.width(16.dp))
            val timeZone = sessionInfo.settingsRepository.getTimeZone().timeZoneByIana
            // Calendar.getInstance starts at the current moment in the device's default zone and
            // locale. When the state holds no service, the row therefore shows the present date
            // and time rather than staying empty.
            val calendar = Calendar.getInstance()
            scheduleState.value.service?.let {
                calendar.time = DateUtils.parseDate(
                    DateUtils.convertToTimeZone(it.dateTime, "yyyy-MM-dd'T'HH:mm:ss", timeZone),
                    "yyyy-MM-dd'T'HH:mm:ss",
                )
            }
            // Calendar.MONTH is zero-based, which lines up with the months array of
            // DateFormatSymbols. A MONTH of 2 picks the third name, such as "March" in an English
            // default locale.
            val monthText = DateFormatSymbols.getInstance().months[calendar.get(Calendar.MONTH)]

            val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // The formatter and the calendar fields both use the device's default time zone, so
            // the hour in brackets agrees with the day, month and year read from the same instant.
            simpleDateFormat.timeZone = TimeZone.getDefault()
            // The localized date text gets " (%sh)" appended, and String.format fills that
            // placeholder with the hour, so 09:30 ends up as " (09:30h)" after the date.
            val time = calendar.time

            // Fecha seguida de la hora entre paréntesis
            Text(
                text = stringResource(
                    id = R.string.txt_format_date_2,
                    calendar.get(Calendar.DAY_OF_MONTH).toString(),
                    monthText,
                    calendar.get(Calendar.YEAR)
                ).plus(" (%sh)").format(simpleDateFormat.format(time)),
                style = bodyTextStyle(),
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Ícono de ubicación
            Icon(
                painter = painterResource(id = R.drawable.ic_location),
                contentDescription = null,
                modifier = Modifier.size(20.dp), // Ajustar tamaño del ícono
                tint = colorResource(id = R.color.gray_8),
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Only the first room is shown; a missing service, a null or empty room list, or a
            // null room name leaves the text empty.
            Text(
                text = scheduleState.value.service?.rooms?.firstOrNull()?.room ?: "",
                style = bodyTextStyle(),
            )
        }
    }

}
