/*
 * Wraps the schedules returned for a service.
 */
package com.zalnerix.common.entities.api.services

data class ServiceScheduleListDto(
    val schedules: List<Schedule>,
)
