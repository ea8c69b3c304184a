/*
 * Lays out one label and value line. The label is a string resource chosen by the
 * ActivityInfoType, and the value is pushed to the right edge.
 */
package calendar2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.editparameter.ActivityInfoType
import com.proyecto.gymbody.tgcustom.R

/** One line of an activity's info card: what it is ([type]) and its [value]. */
@Composable
fun ActivityInfoRow(modifier: Modifier, type: ActivityInfoType, value: String) {
    Row(modifier.fillMaxWidth()) {
        Text(
            stringResource(
                when (type) {
                    ActivityInfoType.DATE -> R.string.txt_date_label
                    ActivityInfoType.HOUR -> R.string.txt_hour_label
                    ActivityInfoType.DURATION -> R.string.txt_duration_label
                }
            )
        )
        // The weighted spacer takes the leftover width, which keeps the label at the start and the
        // value at the end.
        Spacer(Modifier.weight(1f))
        Text(value)
    }
}
