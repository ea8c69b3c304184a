/*
 * Renders a booking place map in Compose by passing it to the holder's PlaceMapComposable with
 * fixed flags and the default content.
 */
package app.booking.detail

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

@Composable
fun BookingPlaceMapComposable(
    state: BookingDetailViewHolder,
    placeMap: BookingPlaceMap
) {
    state.PlaceMapComposable(
        placeMap,
        false,
        null,
        PlaceMapDefaults.content
    )
}
