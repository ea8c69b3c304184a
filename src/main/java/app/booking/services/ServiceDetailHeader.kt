package app.booking.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.TopBar
import app.ui.components.TopBarData
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto

/** The booking screen's bar: the service's name and the way back. */
@Composable
fun ServiceDetailHeader(service: ServiceIntoCategoryDto, onBack: () -> Unit) {
    TopBar(TopBarData(title = service.name, showBackButton = true, onBackClick = onBack, backgroundColor = Color.White))
}

/** Shown instead of the slots when the day has none (or none of the chosen professionals). */
@Composable
fun EmptySlots() {
    Text(
        text = stringResource(R.string.txt_no_slots),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 32.dp),
        textAlign = TextAlign.Center
    )
}

/** The space below the last row of categories. */
@Composable
fun ServicesListFooter() {
    Spacer(modifier = Modifier.height(24.dp))
}
