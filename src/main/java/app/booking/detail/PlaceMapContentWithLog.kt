/*
 * Compose content that draws the place map read-only: enabled is false, no repository is given,
 * and actions go to LogStringCallback, whose body is empty.
 */
package app.booking.detail

import androidx.compose.runtime.Composer
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

class PlaceMapContentWithLog(
    val screen: BookingDetailViewHolder,
    val placeMap: BookingPlaceMap
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the composer allows it and the masked flags equal 0x2.
        if ((changed and 0xB) == 0x2 && composer.skipping) composer.skipToGroupEnd() else screen.PlaceMapComposable(
            placeMap = placeMap,
            enabled = false,
            repository = null,
            onAction = LogStringCallback,
            composer = composer,
            changed = 0x8C30,
            changed1 = 0x4
        )
    }
}
