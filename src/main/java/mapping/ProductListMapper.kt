package mapping

import com.zalnerix.common.entities.api.shop.Product

/** Turns the shop's search results into list rows: two products a row, the last one maybe alone. */
object ProductListMapper {
    fun fromSearchResults(results: List<Product>): List<Pair<Product, Product?>> =
        results.chunked(2).map { Pair(it[0], it.getOrNull(1)) }
}
