/*
 * Fetches the highlighted products for one product id on Dispatchers.IO within viewModelScope and
 * publishes the outcome through highlightsProducts.
 */
package app.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import repository.SettingsRepository
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.shop.paging.ShopRepository
import livedata.LiveState

class ShopProductsViewModel(
	val settingsRepository: SettingsRepository,
	val shopRepository: ShopRepository
) : ViewModel() {
	
	val highlightsProducts = LiveState<ShopHighlightsProducts>()
	
	
	fun loadHighlights(idProduct: Int?) {
		viewModelScope.launch {
			
			
			val result = withContext(Dispatchers.IO) {
				
				// A null id skips the repository call, and the null result then fails the Success
				// check below.
				idProduct?.let {
					shopRepository.getHighlightsProducts(
						arrayListOf(idProduct)
					)
				}
			}
			
			
			// Any non-success result, including a null id, publishes null, so observers see the
			// list cleared rather than kept.
			highlightsProducts.value = if (result is Result.Success) {
				result.value
			} else {
				null
			}
			
		}
	}
}
