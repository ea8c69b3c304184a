/*
 * Holds the repositories and the detail state filled by SearchProductDetailsCoroutine.
 * productDetails keeps the last success, while productDetailsState also receives null on failure.
 */
package app.shop.viewmodel

import androidx.lifecycle.ViewModel
import repository.SettingsRepository
import repository.shop.paging.ShopRepository
import livedata.LiveState

class ShopProductsDetailsViewModel(
	val settingsRepository: SettingsRepository,
	val shopRepository: ShopRepository
) : ViewModel() {
	
	val productDetailsState = LiveState<ProductDetails>()
	
	val message = LiveState<String>()
	var productDetails: ProductDetails? = null
	
}
