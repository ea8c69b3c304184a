/*
 * Shows a card row with a timer icon, a rest label, the current rest time and an edit icon, and
 * opens TimeSelectorDialog to change that time. Two pieces of local state drive it: selectedTime
 * holds the shown value and editing controls whether the dialog is visible. When enabled is true,
 * taps on the card or the icon flip editing. A pick in the dialog updates selectedTime, reports it
 * through timeSelected and closes the dialog.
 */
package app.restTime

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.dialog.TimeSelectorDialog
import app.ui.util.AppUtils
import app.ui.util.RestTimeValue
import app.ui.util.SimpleRestTime
import com.proyecto.gymbody.tgcustom.R

@Composable
fun restTimeSection(
    modifier: Modifier = Modifier,
    restTime: RestTimeValue = SimpleRestTime(0, 0, 0),
    enabled: Boolean = false,
    editColor: Color,
    onDisabledEdit: (Boolean) -> Unit,
    timeSelected: (RestTimeValue) -> Unit
) {

    // Set from restTime on first composition only; because remember has no key, a later restTime
    // argument does not replace the shown value, only a dialog pick does.
    val selectedTime = remember { mutableStateOf(restTime) }
    // The card click, the edit icon and both dialog callbacks all write this one flag.
    val editing = remember { mutableStateOf(false) }

    // With enabled false, a tap on the card does nothing, while the edit icon still reports the
    // tap.
    Card(
        modifier = modifier
            .background(AppUtils.resolveColor(R.color.white))
            .shadow(3.dp, RoundedCornerShape(4.dp), true)
            .fillMaxWidth()
            .clickable(enabled = enabled) { editing.value = !editing.value },
        shape = RoundedCornerShape(3.dp),
        elevation = 3.dp
    ) {
        Column(
            modifier = Modifier
                .background(AppUtils.resolveColor(R.color.white), RectangleShape)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Row(
                modifier = Modifier.background(AppUtils.resolveColor(R.color.white), RectangleShape),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppUtils.resolveColor(R.color.gray))
                ) {
                    Icon(
                        painterResource(R.drawable.ic_timer),
                        null,
                        Modifier.padding(8.dp).size(16.dp)
                    )
                }

                Text(
                    stringResource(R.string.txt_rest_label),
                    Modifier.padding(start = 16.dp),
                    style = AppUtils.captionGrayStyle
                )
                // Shown through RestTimeValue.toString(), so the format is whatever that type
                // produces.
                Text(
                    selectedTime.value.toString(),
                    Modifier.padding(start = 16.dp),
                    style = AppUtils.body2Style
                )
                // Takes the remaining width so the edit icon sits at the row's right end.
                Spacer(Modifier.weight(1f))

                Box(modifier = Modifier) {
                    Row(
                        modifier = Modifier.clip(RoundedCornerShape(10)).clickable { },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_edit),
                            "",
                            modifier = Modifier.clickable {
                                if (enabled) {
                                    editing.value = !editing.value
                                } else {
                                    // Reached only when enabled is false, so the callback always
                                    // receives true here.
                                    onDisabledEdit(!enabled)
                                }
                            },
                            tint = if (enabled) editColor else AppUtils.resolveColor(R.color.status_gray_disable)
                        )
                    }
                }
            }
        }
    }
    // Placed outside the Card and visible while editing is true; it is passed the restTime
    // argument, not selectedTime, and its first lambda closes it without changing the selection.
    TimeSelectorDialog(
        editing.value,
        stringResource(R.string.txt_resttime_section),
        editColor,
        restTime,
        { editing.value = false },
        {
            // Local state changes before the caller is told, so the card shows the new time even
            // if the caller never passes a new restTime.
            selectedTime.value = it
            timeSelected(it)
            editing.value = false
        }
    )
}
