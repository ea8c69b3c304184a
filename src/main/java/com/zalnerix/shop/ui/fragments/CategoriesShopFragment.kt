/*
 * Builds the shop screen as a ComposeView from two serialized arguments: the category list and an
 * optional chosen category. Without a chosen category it falls back to the first in the list. The
 * search text, tab and sort are remembered Compose state, and any change recomposes
 * CategoryProducts. That asks ShopRepository for a new paged flow keyed by category id, sort and
 * trimmed search. The pages yield rows of two products, the second optional, laid out with equal
 * weights. Tapping a product sends ShopAction.OpenProduct to a ShopActionHandler bound to the
 * activity.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TextButton
import androidx.compose.ui.res.stringResource
import com.proyecto.gymbody.tgcustom.R
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.paging.compose.collectAsLazyPagingItems
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import common.SortInfo
import org.koin.android.ext.android.inject
import repository.shop.paging.ShopRepository
import shop.ShopAction
import shop.ShopActionHandler

/**
 * The shop's categories as tabs and the chosen one's products two a row, paged, in the order chosen
 * (ascending price at first); a search text lists the products that match it instead.
 */
class CategoriesShopFragment : Fragment() {
    private val shopRepository: ShopRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing CATEGORIES_DATA fails this non-null cast; CATEGORY_SELECTED may be absent and
        // gives null.
        val categories = requireArguments().getSerializable("CATEGORIES_DATA") as ShopCategoriesDto
        val selected = requireArguments().getSerializable("CATEGORY_SELECTED") as ShopCategoryItemDto?
        val onAction = ShopActionHandler(requireActivity())
        return ComposeView(requireContext()).apply {
            setContent {
                // first() throws if the category list is empty and no category was passed.
                var category by remember { mutableStateOf(selected ?: categories.categories.first()) }
                // SORTS[0] is ascending price, the starting order.
                var sort by remember { mutableStateOf(SORTS[0]) }
                var search by remember { mutableStateOf("") }
                Column {
                    OutlinedTextField(
                        value = search, onValueChange = { search = it },
                        modifier = Modifier.fillMaxWidth().padding(8.dp).testTag("shopSearch"),
                        label = { Text(stringResource(R.string.txt_search)) }, singleLine = true
                    )
                    // The index is found by id. An id not in the list gives -1, which is clamped
                    // to 0, so the first tab is shown as selected.
                    ScrollableTabRow(selectedTabIndex = categories.categories.indexOfFirst { it.id == category.id }.coerceAtLeast(0)) {
                        categories.categories.forEach { c ->
                            Tab(selected = c.id == category.id, onClick = { category = c }, text = { Text(c.name) })
                        }
                    }
                    // The four sorts appear as two rows of two buttons. The current sort's button
                    // is disabled, so it cannot be picked again.
                    SORTS.chunked(2).forEach { options ->
                        Row {
                            options.forEach { option ->
                                TextButton(onClick = { sort = option }, enabled = option != sort) { Text(stringResource(option.first)) }
                            }
                        }
                    }
                    // A blank search searches nothing: the category's products stay listed.
                    CategoryProducts(category, sort.second, search.trim().ifEmpty { null }, onAction)
                }
            }
        }
    }

    @Composable
    private fun CategoryProducts(category: ShopCategoryItemDto, sort: SortInfo, searchText: String?, onAction: (ShopAction) -> Unit) {
        // Keyed on these three values, the same flow survives recompositions and is rebuilt only
        // when one of them changes, which restarts paging. For example, typing "yoga" after "yog"
        // builds a new flow.
        val flow = remember(category.id, sort, searchText) { shopRepository.getProducts(searchText, sort, listOf(category.id)) }
        val rows = flow.collectAsLazyPagingItems()
        LazyColumn(Modifier.testTag("shopCategoryProducts")) {
            items(rows.itemCount) { index ->
                @Suppress("UNCHECKED_CAST")
                val row = rows[index] as Pair<Product, Product?>?
                if (row != null) Row(Modifier.fillMaxWidth()) {
                    ProductCell(row.first, Modifier.weight(1f), onAction)
                    // With no second product, the first cell is the only weighted child and spans
                    // the whole row.
                    row.second?.let { ProductCell(it, Modifier.weight(1f), onAction) }
                }
            }
        }
    }

    @Composable
    private fun ProductCell(product: Product, modifier: Modifier, onAction: (ShopAction) -> Unit) =
        Column(modifier.clickable { onAction(ShopAction.OpenProduct(product.id)) }.padding(16.dp)) {
            Text(product.name)
            // Shown only when priceProduct is set, with two decimals in the default locale: 9.5
            // gives "9.50", or "9,50" where the decimal separator is a comma.
            product.priceProduct?.let { Text(String.format("%.2f", it.price)) }
        }

    private companion object {
        /** The orders offered, with the endpoint's direction and column (0 name, 1 price). */
        val SORTS = listOf(
            R.string.txt_ascending_price to SortInfo("asc", 1),
            R.string.txt_descending_price to SortInfo("desc", 1),
            R.string.txt_order_az to SortInfo("asc", 0),
            R.string.txt_order_za to SortInfo("desc", 0),
        )
    }
}
