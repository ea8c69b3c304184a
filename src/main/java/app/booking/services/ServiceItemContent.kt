package app.booking.services

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.ServiceCard
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import kotlin.jvm.internal.Lambda

class ServiceItemContent(val services: List<ServiceIntoCategoryDto>, val onServiceClick: (ServiceIntoCategoryDto) -> Unit) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(lazyItems: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var localChanged = changed
        var localChanged1Flag = localChanged
        
        // 0xE and 0x70 hold the lazyItems and index bits. 0 means unknown, so the composer is
        // asked.
        if ((localChanged and 0xE) == 0) {
            localChanged1Flag = (if (composer.changed(lazyItems)) 4 else 2) or localChanged
        }
        if ((localChanged and 0x70) == 0) {
            localChanged1Flag = localChanged1Flag or (if (composer.changed(index)) 32 else 16)
        }
        // 146 under mask 731 means scope and index are unchanged, so a skipping composer keeps the
        // earlier card.
        if ((localChanged1Flag and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index must lie within services.
            val service = services[index]
            
            // Only the scope bits are kept; the bits for the service itself are checked again with
            // composer.changed.
            var changed1 = localChanged1Flag and 14
            if ((changed1 and 0x70) == 0) {
                changed1 = changed1 or (if (composer.changed(service)) 32 else 16)
            }
            if ((changed1 and 721) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // A missing image falls back to the placeholder URL, and the click is bound to
                // this service.
                ServiceCard(
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
                    title = service.name,
                    subtitle = service.isPremium,
                    logoPath = service.urlImage ?: "https://images.example/tasks/no-photo.jpg",
                    onClick = ServiceClickAction(onServiceClick, service),
                    composer = composer,
                    changed = 6,
                    changed1 = 0
                )
            }
        }
    }
}
