/*
 * Supplies shop products to Paging in two key schemes. With searchText, keys are search page
 * numbers starting at 1. Otherwise, keys are item offsets starting at 0, with 24 items requested
 * per load and optional sort and category filters, and products are emitted in pairs. Any
 * exception becomes LoadResult.Error.
 */
package repository.shop.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zalnerix.common.entities.api.shop.Product
import api.ShopApi
import common.SortInfo
import mapping.ProductListMapper

class ShopProductsPagingSource(
    private val url: String,
    private val shopApi: ShopApi,
    private val searchText: String?,
    private val sortInfo: SortInfo?,
    private val categoryIds: List<Int>?
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                if (searchText != null) {
                    // Search keys are page numbers, so the anchor page is one after its previous
                    // key or one before its next key.
                    anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
                } else {
                    // Offsets step by the page length of 24; no previous key means offset 0.
                    anchorPage.prevKey?.plus(24) ?: 0
                }
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            if (searchText != null) {
                // A null key means the first load, and search pages start at 1.
                val targetPage = params.key ?: 1
                val response = shopApi.searchProducts(url, query = searchText, page = targetPage).await()

                val products = ProductListMapper.fromSearchResults(response.results)

                // Page 1 has no previous page, and an empty results list ends forward paging.
                val prevKey = if (response.page > 1) response.page - 1 else null
                val nextKey = if (response.results.isEmpty()) null else response.page + 1

                LoadResult.Page(products, prevKey, nextKey)

            } else {
                val targetPage = params.key ?: 0
                // Sort entries that are null are filtered out, so no sort parameters are sent when
                // sortInfo or its fields are absent.
                val products = shopApi.getProducts(url, query = mapOf(
                    "iDisplayStart" to targetPage.toString(),
                    "iDisplayLength" to "24",
                    "sSortDir_0" to sortInfo?.dir,
                    "iSortCol_0" to sortInfo?.column?.toString()
                ).filterValues { it != null }, ids = categoryIds).await()

                // Groups the products two by two; the last pair may lack a second product.
                val keyList = ArrayList<Pair<Product, Product?>>()
                for (index in 0 until products.products.size step 2) {
                    keyList.add(Pair(products.products[index], products.products.getOrNull(index + 1)))
                }

                // For example, offset 30 gives previous key 6, offset 10 gives 0, and offset 0
                // gives null.
                val prevKey = if (targetPage >= 1) maxOf(0, targetPage - 24) else null
                // The next offset advances by the number of products actually returned, so offset
                // 24 with 24 products gives 48.
                val nextKey = if (products.products.isEmpty()) null else targetPage.plus(
                    products.products.size
                )
                LoadResult.Page(
                    data = keyList,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            }

        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }
}
