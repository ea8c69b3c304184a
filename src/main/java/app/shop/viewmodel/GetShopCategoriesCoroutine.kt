/*
 * Loads shop categories on Dispatchers.Default and stores them in the view model's
 * categoriesState.
 */
package app.shop.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class GetShopCategoriesCoroutine(private val viewModel: MainShopViewModel) {
    suspend operator fun invoke() {
        val res = withContext(Dispatchers.Default) {
            viewModel.shopRepository.getCategories()
        }
        // Failure yields an empty list rather than null, so null still means not yet loaded.
        viewModel.categoriesState.value = when (res) {
            is Result.Success -> res.value
            else -> emptyList()
        }
    }
}
