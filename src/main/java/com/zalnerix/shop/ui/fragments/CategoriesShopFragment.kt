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
import androidx.compose.material.ScrollableTabRow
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

/** The shop's categories as tabs, and the chosen one's products two a row, paged, by ascending price. */
class CategoriesShopFragment : Fragment() {
    private val shopRepository: ShopRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val categories = requireArguments().getSerializable("CATEGORIES_DATA") as ShopCategoriesDto
        val selected = requireArguments().getSerializable("CATEGORY_SELECTED") as ShopCategoryItemDto?
        val onAction = ShopActionHandler(requireActivity())
        return ComposeView(requireContext()).apply {
            setContent {
                var category by remember { mutableStateOf(selected ?: categories.categories.first()) }
                Column {
                    ScrollableTabRow(selectedTabIndex = categories.categories.indexOfFirst { it.id == category.id }.coerceAtLeast(0)) {
                        categories.categories.forEach { c ->
                            Tab(selected = c.id == category.id, onClick = { category = c }, text = { Text(c.name) })
                        }
                    }
                    CategoryProducts(category, onAction)
                }
            }
        }
    }

    @Composable
    private fun CategoryProducts(category: ShopCategoryItemDto, onAction: (ShopAction) -> Unit) {
        val flow = remember(category.id) { shopRepository.getProducts(null, SortInfo("asc", 1), listOf(category.id)) }
        val rows = flow.collectAsLazyPagingItems()
        LazyColumn(Modifier.testTag("shopCategoryProducts")) {
            items(rows.itemCount) { index ->
                @Suppress("UNCHECKED_CAST")
                val row = rows[index] as Pair<Product, Product?>?
                if (row != null) Row(Modifier.fillMaxWidth()) {
                    ProductCell(row.first, Modifier.weight(1f), onAction)
                    row.second?.let { ProductCell(it, Modifier.weight(1f), onAction) }
                }
            }
        }
    }

    @Composable
    private fun ProductCell(product: Product, modifier: Modifier, onAction: (ShopAction) -> Unit) =
        Column(modifier.clickable { onAction(ShopAction.OpenProduct(product.id)) }.padding(16.dp)) {
            Text(product.name)
            product.priceProduct?.let { Text(String.format("%.2f", it.price)) }
        }
}
