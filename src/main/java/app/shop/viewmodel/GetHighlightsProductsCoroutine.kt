/*
 * Loads highlighted products on Dispatchers.Default and stores them in the view model's
 * highlightsState.
 */
package app.shop.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class GetHighlightsProductsCoroutine(private val viewModel: MainShopViewModel) {
    suspend operator fun invoke() {
        val res = withContext(Dispatchers.Default) {
            viewModel.shopRepository.getHighlightsProducts()
        }
        // Any non-success result is written as null, replacing whatever was there.
        viewModel.highlightsState.value = when (res) {
            is Result.Success -> res.value
            else -> null
        }
    }
}
