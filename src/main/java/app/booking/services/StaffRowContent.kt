/*
 * Supplies the content of a lazy row of staff cards. Each call builds one StaffItemRenderer over
 * the list and registers one item per staff member, which renders that member by index.
 */
package app.booking.services

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color

import com.zalnerix.common.entities.uimodel.services.StaffUI

import kotlin.jvm.internal.Lambda

class StaffRowContent(
    private val staffList: List<StaffUI>,
    private val backgroundColor: Color,
    private val onStaffSelected: (String, Boolean) -> Unit,
) : Lambda<Unit>(1), (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        val color = backgroundColor
        val onSelected = onStaffSelected
        val items = staffList
        val renderer = StaffItemRenderer(items, color, onSelected)
        // With a null key, Compose identifies items by position, and a mapper that returns null
        // gives every item the same content type.
        lazyRow.items(
            count = items.size,
            key = null,
            contentType = ItemKeyMapper(items) { null },
            itemContent = { index -> renderer(index) },
        )
    }

}
