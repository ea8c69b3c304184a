/*
 * Extends ProductSelectionListener with one more callback, onRetry, which takes no arguments.
 */
package shop.ui.adapters

import app.products.ProductSelectionListener

interface ProductListener : ProductSelectionListener {
    fun onRetry()
}
