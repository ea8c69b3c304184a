package com.zalnerix.common.entities.api.shop

import java.io.Serializable

/** A product of the center's shop; link is its page in the shop's web. */
data class Product(
    val id: Int,
    val name: String,
    val description: String? = null,
    val link: String? = null,
    val urlImage: String? = null,
    val priceProduct: PriceProduct? = null
) : Serializable

/** priceBeforeDiscount is 0 when the product has no discount. */
data class PriceProduct(val price: Double, val priceBeforeDiscount: Double = 0.0) : Serializable

/** The products the shop highlights (for a category, or for some products). */
data class ShopHighlightsProducts(val productsHighlights: List<Product> = emptyList())

/** A product with the products the shop highlights beside it. */
data class ShopProductDetail(val product: Product, val productsHighlights: List<Product> = emptyList())

/** The shop's token for the member, appended to a product's link. */
data class CustomerAccessToken(val accessToken: String)

/** One page of the shop's products for a category and order. */
data class ShopProducts(val products: List<Product> = emptyList())

/** One page (from 1) of the shop's search results. */
data class ShopSearchResults(val page: Int, val results: List<Product> = emptyList())
