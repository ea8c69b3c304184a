/*
 * Loads one product's details and publishes them on the view model. The repository call runs on
 * Dispatchers.IO, while the state writes happen back on the caller's dispatcher. On success the
 * highlighted products are grouped into pairs and stored both in productDetails and in
 * productDetailsState. On any other result only the state is set to null.
 */
package app.shop.viewmodel

import com.zalnerix.common.entities.api.shop.Product
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

internal class SearchProductDetailsCoroutine(
	private val viewModel: ShopProductsDetailsViewModel,
	private val idProduct: Int
) {
	
	suspend operator fun invoke() {
		val result = withContext(Dispatchers.IO) {
			viewModel.shopRepository.getProductDetails(idProduct)
		}
		
		// Only the grouping and publishing are guarded; a failure there clears the state and
		// leaves productDetails with its previous value.
		try {
			if (result is Result.Success) {
				
				val product = result.value.product
				val highlightsProducts = result.value.productsHighlights
				
				val highlightsProductsPairs =
					ArrayList<Pair<Product, Product?>>()
				
				val productsHighlightsCount = highlightsProducts.size
				
				// Agrupa los productos destacados de dos en dos; el último puede quedar sin pareja
				for (index in 0 until productsHighlightsCount step 2) {
					val firstProduct = highlightsProducts[index]
					
					// For an odd count the last index + 1 is out of range and the catch yields
					// null, so 5 highlights give (0,1), (2,3) and (4,null).
					val secondProduct = try {
						highlightsProducts[index + 1]
					} catch (e: IndexOutOfBoundsException) {
						null
					}
					
					highlightsProductsPairs.add(
						Pair(
							firstProduct,
							secondProduct
						)
					)
				}
				
				ProductDetails(
					product,
					highlightsProductsPairs
				).run {
					viewModel.apply {
						// Inside apply, this is the view model, so the new ProductDetails must be
						// named through this@run.
						productDetails = this@run
						productDetailsState.value = this@run
					}
				}
				
			} else {
				viewModel.productDetailsState.value = null
			}
			
		} catch (e: Exception) {
			viewModel.productDetailsState.value = null
		}
	}
}
