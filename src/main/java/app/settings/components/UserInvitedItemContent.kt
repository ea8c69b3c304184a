package app.settings.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import app.ui.util.RecoverAccessDivider
import com.zalnerix.common.entities.api.TimeZoneData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * One invited user: their name and the day they joined, written in the center's date format
 * ([currentDate], such as dd/MM/yyyy) and time zone. [imgApp] is the user's photo address, when
 * they have one.
 */
@Composable
fun UserInvitedItemContent(
    modifier: Modifier,
    userName: String,
    dateApp: String,
    imgApp: String,
    currentDate: String,
    currentTimeZone: TimeZoneData
) {
    val day = try {
        val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(dateApp)
        SimpleDateFormat(currentDate, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone(currentTimeZone.timeZoneByIana)
        }.format(parsed!!)
    } catch (e: Exception) {
        dateApp
    }
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(text = userName, style = AppUtils.contactTextStyle())
        Text(text = day)
        RecoverAccessDivider(modifier = Modifier.padding(top = 8.dp))
    }
}
