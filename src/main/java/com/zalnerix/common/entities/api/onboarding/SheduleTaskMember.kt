/*
 * Ties a staff id and a task id to a date-time string.
 */
package com.zalnerix.common.entities.api.onboarding

data class SheduleTaskMember(
    val dateTime: String,
    val idMemberGroupTask:Int,
    val idStaff:Int,
    val idTask:Int
)
