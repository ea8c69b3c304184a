/*
 * Retrofit interface for the shop. Every method takes the full URL through `@Url`, so the caller
 * chooses the endpoint each time. Methods that return `Response<T>` let the caller read the HTTP
 * status. `getProducts` and `searchProducts` return the body type directly, so their HTTP status
 * never reaches the caller. Each `Deferred` starts the request, and the caller must await it.
 */
package api

import com.zalnerix.common.entities.api.shop.CustomerAccessToken
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.ShopProductDetail
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.zalnerix.common.entities.api.shop.ShopProducts
import com.zalnerix.common.entities.api.shop.ShopSearchResults
import retrofit2.http.Url

/** Retrofit interface of the platform's shop endpoints. */
interface ShopApi {
    @GET
    fun getCategories(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<ShopCategoryItemDto>>>

    @GET
    fun getProductsRecommended(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<Product>>>

    @GET
    fun getHighlightsProducts(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("ids") ids: String?
    ): Deferred<Response<ShopHighlightsProducts>>

    @GET
    fun getProductDetails(@Url url: String, @Header("Authorization") token: String): Deferred<Response<ShopProductDetail>>

    @GET
    fun getCustomerAccessToken(@Url url: String, @Header("Authorization") token: String): Deferred<Response<CustomerAccessToken>>

    /** The products of the categories [ids], a page at a time (iDisplayStart, iDisplayLength, sort). */
    @GET
    fun getProducts(@Url url: String, @QueryMap query: Map<String, String?>, @Query("ids") ids: List<Int>?): Deferred<ShopProducts>

    /**
     * Sends no Authorization header; the search text and the page number go as query parameters.
     */
    @GET
    fun searchProducts(@Url url: String, @Query("query") query: String, @Query("page") page: Int): Deferred<ShopSearchResults>
}
