/*
 * Staff record whose isSelected is a var, so changing it after construction changes equals and
 * hashCode results.
 */
package com.zalnerix.common.entities.uimodel.services

data class StaffUI(
    val idStaff: String,
    val staffName: String,
    val urlPhoto: String,
    var isSelected: Boolean
)
