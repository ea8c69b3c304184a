/*
 * Shows the professional section of the service details: a title, then a row with the staff
 * member's round photo and full name. Both are taken from the service in the observed schedule
 * state. The spacer, title and row are emitted straight into the caller's layout, so how they
 * stack vertically depends on the parent composable.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import bookservice.DetailsServiceState as ScheduleTaskUiState
import app.ui.util.AppUtils.bodyTextStyle
import app.ui.util.AppUtils.titleTextStyle

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.proyecto.gymbody.tgcustom.R

class ProfessionalItem(
    private val scheduleState: State<ScheduleTaskUiState>,
) {

    @Composable
    operator fun invoke() {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.txt_proffesional),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            fontWeight = FontWeight.SemiBold,
            style = titleTextStyle(),
        )

        // Because clip comes before background in the modifier chain, the light gray fill is cut
        // to the same 43 dp circle. It shows wherever the photo has no pixels, such as while it
        // loads.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Avatar del profesional
            AsyncImage(
                modifier = Modifier
                    .size(43.dp)
                    .clip(CircleShape)
                    .background(Color.LightGray),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(scheduleState.value.service?.staff?.urlPhoto)
                    .build(),
                contentDescription = "",
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Missing parts become empty strings but the joining space stays. A name "A" with no
            // last name shows "A ", and a service with no staff shows a single space.
            Text(
                text = (scheduleState.value.service?.staff?.name ?: "") + " " +
                        (scheduleState.value.service?.staff?.lastName ?: ""),
                style = bodyTextStyle(),
            )
        }
    }

}
