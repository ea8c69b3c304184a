package app.booking.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The end of the booked-service detail list: room below the last section. */
@Composable
fun ServiceDetailFooter() {
    Spacer(Modifier.height(24.dp))
}
