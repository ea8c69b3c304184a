/*
 * Click handler that reports the staff member's id and isSelected value to onStaffSelected.
 */
package app.booking.services

import com.zalnerix.common.entities.uimodel.services.StaffUI

class StaffSelectionAction(
    val onStaffSelected: (String, Boolean) -> Unit,
    val staff: StaffUI,
) : () -> Unit {
    override fun invoke() {
        onStaffSelected(staff.idStaff, staff.isSelected)
    }
}
