/*
 * Composables for one service slot and for a titled detail line. The slot lays out its text column
 * on a rounded horizontal gradient. It shows either a book button or, for a booked slot, a
 * reserved label with a cancel button; each button calls its own callback.
 */
package app.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.proyecto.gymbody.tgcustom.R

/**
 * One slot of a service: time, professional, room and credits on a gradient of the two packed
 * colours. A free slot offers to book it ([onClick]); the member's own slot offers to cancel it
 * ([onSelect]).
 */
@Composable
fun BookingSlot(
    modifier: Modifier = Modifier,
    timeSlot: String,
    credits: Int,
    staffName: String,
    roomName: String,
    isSlotBooked: Boolean,
    containerColorStart: Long,
    containerColorEnd: Long,
    onSelect: () -> Unit,
    onClick: () -> Unit,
) {
    // The two Longs go through toULong into Color's packed-value constructor, so they must hold
    // Compose packed colour values, as from Color.Red.value.toLong(), and not plain ARGB ints.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(listOf(Color(containerColorStart.toULong()), Color(containerColorEnd.toULong()))),
                RoundedCornerShape(12.dp)
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the leftover width, which pushes the buttons to the
        // end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(timeSlot, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(staffName, color = Color.White)
            // An empty room name leaves out the room line.
            if (roomName.isNotEmpty()) Text(roomName, color = Color.White, fontSize = 12.sp)
            // Zero or negative credits leave out the credits line; otherwise, for example, 3 fills
            // the resource's placeholder with "3".
            if (credits > 0) Text(stringResource(R.string.txt_num_credits, credits.toString()), color = Color.White, fontSize = 12.sp)
        }
        // A booked slot offers only cancelling through onSelect; a free one offers only booking
        // through onClick.
        if (isSlotBooked) {
            Column(horizontalAlignment = Alignment.End) {
                Text(stringResource(R.string.txt_reserved), color = Color.White, fontWeight = FontWeight.Bold)
                TextButton(onClick = onSelect) { Text(stringResource(R.string.txt_btn_cancel_reservation), color = Color.White) }
            }
        } else {
            TextButton(onClick = onClick) { Text(stringResource(R.string.txt_btn_book), color = Color.White) }
        }
    }
}

/** A detail line: its title (a string resource) and value. */
@Composable
fun InfoRow(label: String, titleRes: Int) {
    // Shows the resolved title, then ": ", then the value, for example "Room: Studio 2".
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(stringResource(titleRes) + ": ", fontWeight = FontWeight.Bold)
        Text(label)
    }
}
