/*
 * Pairs a product with highlight pairs whose second product may be missing.
 */
package app.shop.viewmodel

import com.zalnerix.common.entities.api.shop.Product

data class ProductDetails(
    val productDetails: Product,
    val productsHighlights: ArrayList<Pair<Product, Product?>>
)
