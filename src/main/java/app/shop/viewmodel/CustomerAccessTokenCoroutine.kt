/*
 * Fetches the customer access token on Dispatchers.Default, appends it to the current product's
 * link as a query parameter, and hands the result to the view model's message.
 */
package app.shop.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class CustomerAccessTokenCoroutine(private val viewModel: ShopProductsDetailsViewModel) {
    suspend operator fun invoke() {
        val shopAuthRes = withContext(Dispatchers.Default) {
            viewModel.shopRepository.getCustomerAccessToken()
        }
        // Product link with the auth value, or with the fallback token when the call failed
        viewModel.message.k(
            viewModel.productDetails?.productDetails?.let {
                // Null goes out when productDetails is null, or when a failure's error is not a
                // String; a success value abc on link L gives "L?tgauth=abc".
                when (shopAuthRes) {
                    is Result.Success -> "${it.link}?tgauth=${shopAuthRes.value}"
                    is Result.Failure -> {
                        (shopAuthRes.error as? String)?.let { token ->
                            "${it.link}?tgtoken=$token"
                        }
                    }
                }
            }
        )
    }
}
