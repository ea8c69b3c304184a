/*
 * Draws a lazy-list item as a top app bar titled with the service's name, whose action calls
 * onClick. Unlike ServiceCloseItem, it shows actions instead of a navigation icon and never uses
 * scope.
 */
package app.booking.services

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.exercise.ui.TopAppBar
import app.exercise.ui.RecoverAccessTopBarConfig
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto

class ServiceItem(val service: ServiceIntoCategoryDto, val onClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        TopAppBar(
            RecoverAccessTopBarConfig(
                title = service.name,
                hasActions = true,
                onActions = onClick,
                colorNav = Color.White,
            ),
        )
    }
}
