package com.zalnerix.common.entities.api.obsalin

/**
 * A self-training template (a workout header) and the objective it belongs to.
 */
data class Template(
    val id: Int,
    val description: String?,
    val idObjective: Int
)
