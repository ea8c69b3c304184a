/*
 * Callback invoked with the Product that was selected.
 */
package app.products

import com.zalnerix.common.entities.api.shop.Product

interface ProductSelectionListener {
    fun onProductSelected(product: Product)
}
