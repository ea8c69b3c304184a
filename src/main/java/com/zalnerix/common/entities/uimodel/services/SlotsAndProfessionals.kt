/*
 * Groups a SlotInTime list with a StaffUI list in one immutable data class.
 */
package com.zalnerix.common.entities.uimodel.services

data class SlotsAndProfessionals(
    val slotsInTime: List<SlotInTime>,
    val professionals: List<StaffUI>
)
