/*
 * Binds one service to a callback, so a no-argument card click hands that exact DTO to onClick.
 */
package app.booking.services

import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import kotlin.jvm.internal.Lambda

class ServiceClickAction(val onClick: (ServiceIntoCategoryDto) -> Unit, val service: ServiceIntoCategoryDto) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        onClick(service)
    }
}
