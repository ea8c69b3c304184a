package repository.shop.paging

import api.ApiService
import api.ShopApi
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.ShopProductDetail
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import repository.sessionCall
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import common.SortInfo
import kotlinx.coroutines.flow.Flow
import result.Result
import storage.AuthStore
import util.ResourceUrls

/** The center's shop on the platform: categories, products and the member's shop token. */
class ShopRepository(private val apiService: ApiService, private val shopApi: ShopApi) {
    private fun url(endpoint: Int, vararg args: Any) =
        ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(endpoint, *args)

    suspend fun getCategories(): Result<List<ShopCategoryItemDto>> =
        apiService.sessionCall { shopApi.getCategories(url(R.string.endpoint_shop_categories), it).await() }

    suspend fun getProductsRecommended(): Result<List<Product>> =
        apiService.sessionCall { shopApi.getProductsRecommended(url(R.string.endpoint_shop_recommended), it).await() }

    /** The shop's highlights, or those shown beside the products [idProducts]. */
    suspend fun getHighlightsProducts(idProducts: List<Int>? = null): Result<ShopHighlightsProducts> =
        apiService.sessionCall {
            shopApi.getHighlightsProducts(url(R.string.endpoint_shop_highlights), it, idProducts?.joinToString(",")).await()
        }

    suspend fun getProductDetails(idProduct: Int): Result<ShopProductDetail> =
        apiService.sessionCall { shopApi.getProductDetails(url(R.string.endpoint_shop_product, idProduct), it).await() }

    /** The shop's token for the member; when the shop gives none, the failure carries the session token. */
    suspend fun getCustomerAccessToken(): Result<String> =
        when (val res = apiService.sessionCall { shopApi.getCustomerAccessToken(url(R.string.endpoint_shop_customer_token), it).await() }) {
            is Result.Success -> Result.Success(res.value.accessToken)
            is Result.Failure -> Result.Failure(AuthStore(apiService.context).token, res.throwable)
        }

    /** The products of [categoryIds] in [sortInfo] order, or those matching [searchText], 24 a page. */
    fun getProducts(searchText: String?, sortInfo: SortInfo?, categoryIds: List<Int>?): Flow<PagingData<Any>> =
        Pager(PagingConfig(pageSize = 24)) {
            ShopProductsPagingSource(
                url(if (searchText != null) R.string.endpoint_shop_search else R.string.endpoint_shop_products),
                shopApi, searchText, sortInfo, categoryIds
            )
        }.flow
}
