/*
 * Renders the top of the service screen: a full-width, 204 dp tall cropped picture from the image
 * URL in profile's booking, with premium and credit badges pinned to its bottom edge and pushed to
 * the right. The picture comes from the fixed constructor arguments. Both badges read
 * scheduleState.value during composition, so Compose redraws them whenever that state changes.
 */
package app.booking.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.booking.args.CancelServiceArgs as ServiceHeaderArgs
import bookservice.DetailsServiceState as ScheduleTaskUiState
import app.common.ui.CustomTextImage

import coil.compose.AsyncImage

import com.proyecto.gymbody.tgcustom.R

class CreditsHeaderItem(
    private val profile: ServiceHeaderArgs,
    private val scheduleState: State<ScheduleTaskUiState>,
) {

    @Composable
    operator fun invoke() {
        Box {
            AsyncImage(
                model = profile.booking.urlImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(204.dp),
                contentScale = ContentScale.Crop,
            )

            // Distintivos de premium y créditos sobre la parte inferior de la imagen
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // Comparing with true means a missing service or a null flag hides the premium
                // badge instead of failing.
                if (scheduleState.value.service?.isPremiun == true) {
                    CustomTextImage(
                        image = painterResource(id = R.drawable.ic_premium),
                        text = stringResource(id = R.string.txt_service_premium),
                    )
                }
                // A null service or a null amount counts as 0, and any count of 0 or below hides
                // the credits badge.
                val credits = scheduleState.value.service?.amountCredits ?: 0
                if (credits > 0) {
                    // The gap is emitted together with the credits badge, so it separates the two
                    // badges when both show. Because the row is arranged to the end, a lone
                    // credits badge still sits at the right edge.
                    Spacer(modifier = Modifier.width(16.dp))
                    CustomTextImage(
                        image = painterResource(id = R.drawable.ic_wallet),
                        text = stringResource(
                            id = R.string.txt_num_credits,
                            (scheduleState.value.service?.amountCredits ?: 0).toString()
                        ),
                    )
                }
            }
        }
    }

}
