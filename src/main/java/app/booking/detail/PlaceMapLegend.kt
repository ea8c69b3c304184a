package app.booking.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.proyecto.gymbody.tgcustom.R

/** What the map's place colours mean: free, taken, yours. */
@Composable
fun PlaceMapLegend() {
    Text(stringResource(R.string.txt_place_free) + " · " + stringResource(R.string.txt_place_occupied) + " · " +
            stringResource(R.string.txt_place_yours))
}
