package com.zalnerix.common.entities.api.services

/**
 * A category of bookable services; color is a hex text such as "#FF7043".
 */
data class CategoryServiceDto(
    val id: String,
    val name: String,
    val urlImage: String?,
    val color: String,
)
