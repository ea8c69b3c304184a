package com.zalnerix.common.entities.api.shop.categories

import java.io.Serializable

/** The shop's categories, as the categories screen receives them. */
data class ShopCategoriesDto(val categories: List<ShopCategoryItemDto>) : Serializable

/** A category of the shop; children are its subcategories. */
data class ShopCategoryItemDto(
    val id: Int,
    val name: String,
    val children: List<ShopCategoryItemDto>? = null
) : Serializable
