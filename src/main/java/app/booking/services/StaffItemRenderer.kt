/*
 * Draws the staff member at a given index as a MemberCard with the shared background color and
 * that member's name, photo and selection flag.
 */
package app.booking.services

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.booking.MemberCard

import com.zalnerix.common.entities.uimodel.services.StaffUI

class StaffItemRenderer(
    private val staffList: List<StaffUI>,
    private val backgroundColor: Color,
    private val onStaffClick: (String, Boolean) -> Unit,
) {

    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within staffList, because List.get throws otherwise; the lazy row
        // passes indices from 0 to size minus one.
        val item = staffList[index]
        MemberCard(
            modifier = Modifier.padding(start = 2.dp, end = 14.dp),
            id = backgroundColor,
            name = item.staffName,
            photo = item.urlPhoto,
            selected = item.isSelected,
            onClick = StaffSelectionAction(onStaffClick, item),
        )
    }
}
