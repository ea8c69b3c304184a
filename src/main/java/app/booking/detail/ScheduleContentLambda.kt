/*
 * Compose content that draws the place map with caller-chosen settings, repository and action
 * callback, and forwards the stored flags.
 */
package app.booking.detail

import androidx.compose.runtime.Composer
import api.ApiService
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

internal class ScheduleContentLambda(
    val screen: BookingDetailViewHolder,
    val placeMap: BookingPlaceMap,
    val enabled: Boolean,
    val repository: ApiService,
    val onAction: (String) -> Unit,
    val flags: Int,
    val modifierFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Unlike the other place-map contents, this never skips; flags gets its lowest bit set, so
        // 0x8 becomes 0x9, while modifierFlags is passed unchanged.
        screen.PlaceMapComposable(
            placeMap = placeMap,
            enabled = enabled,
            repository = repository,
            onAction = onAction,
            composer = composer,
            changed = flags or 1,
            changed1 = modifierFlags
        )
    }
}
