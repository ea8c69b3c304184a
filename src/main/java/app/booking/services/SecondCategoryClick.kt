/*
 * This is the click action for the second category of a pair. It sends element 1's id and name to
 * onCategoryClick, and it needs a list of at least two entries.
 */
package app.booking.services

import com.zalnerix.common.entities.api.services.CategoryServiceDto
import kotlin.jvm.internal.Lambda

class SecondCategoryClick(val dto: List<CategoryServiceDto>, val onCategoryClick: (String, String) -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        onCategoryClick(dto[1].id, dto[1].name)
    }
}
