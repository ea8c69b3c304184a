/*
 * This is the no-argument click action for the first category of a pair. It sends element 0's id
 * and name to onCategoryClick, and an empty list throws when it runs.
 */
package app.booking.services

import com.zalnerix.common.entities.api.services.CategoryServiceDto
import kotlin.jvm.internal.Lambda

class FirstCategoryClick(val dto: List<CategoryServiceDto>, val onCategoryClick: (String, String) -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        onCategoryClick(dto[0].id, dto[0].name)
    }
}
