/*
 * Draws one service row of a lazy list. invoke takes the service at the given index and shows it
 * as a padded ServiceCard. A tap on the card passes that same service to onServiceClick through
 * ServiceClickAction.
 */
package app.booking.services

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.ServiceCard
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto

class ServiceItemContent(val services: List<ServiceIntoCategoryDto>, val onServiceClick: (ServiceIntoCategoryDto) -> Unit) {
    @Composable
    operator fun invoke(lazyItems: LazyItemScope, index: Int) {
            // An index outside services throws IndexOutOfBoundsException.
            val service = services[index]
            
                // isPremium is passed as the subtitle, and a null urlImage falls back to the
                // default image address.
                ServiceCard(
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
                    title = service.name,
                    subtitle = service.isPremium,
                    logoPath = service.urlImage ?: "https://images.example/tasks/no-photo.jpg",
                    onClick = ServiceClickAction(onServiceClick, service)
                )
    }
}
