/*
 * Shows one shop product in Compose and opens in WebViewActivity any link that the view model's
 * message carries. onViewCreated starts the details search for the "idProduct" argument. Until
 * productDetailsState holds a value the composition draws nothing; after that a LazyColumn shows
 * the header, the button and one row for each highlight pair. The search and the button's
 * CustomerAccessTokenCoroutine both run in the view's lifecycle scope, so both are cancelled when
 * the view is destroyed.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import androidx.compose.material.Button
import androidx.compose.ui.res.stringResource
import app.shop.viewmodel.CustomerAccessTokenCoroutine
import app.shop.viewmodel.SearchProductDetailsCoroutine
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.ui.activities.WebViewActivity
import app.shop.viewmodel.ShopProductsDetailsViewModel
import com.zalnerix.common.entities.api.shop.Product
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A product of the shop: name, price (with the price before its discount), description and the
 * highlighted products in pairs; its button opens the product's page of the shop's web with the
 * member's shop token.
 */
class ShopProductFragment : Fragment() {
    /**
     * Koin resolves this on first access and keeps it for this fragment across configuration
     * changes, so loaded details outlive a rotation.
     */
    private val viewModel: ShopProductsDetailsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // observeAsState starts at null, so the let below skips the whole list until the
                // first value arrives.
                val details by viewModel.productDetailsState.observeAsState()
                details?.let { d ->
                    LazyColumn(Modifier.testTag("shopProduct")) {
                        item { ProductHeader(d.productDetails) }
                        item {
                            // Each tap launches its own call, and a later tap does not cancel an
                            // earlier one.
                            Button(onClick = { viewLifecycleOwner.lifecycleScope.launch { CustomerAccessTokenCoroutine(viewModel)() } },
                                modifier = Modifier.padding(horizontal = 16.dp)) { Text(stringResource(R.string.btn_txt_shop_see_product)) }
                        }
                        // When a pair's second is null the row has one cell, and as the only
                        // weighted child that cell takes the whole width.
                        items(d.productsHighlights) { pair ->
                            Row(Modifier.fillMaxWidth()) {
                                ProductCell(pair.first, Modifier.weight(1f))
                                pair.second?.let { ProductCell(it, Modifier.weight(1f)) }
                            }
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt gives 0 when the argument is missing, and requireArguments throws when the
        // fragment has no arguments at all.
        val idProduct = requireArguments().getInt("idProduct")
        viewLifecycleOwner.lifecycleScope.launch { SearchProductDetailsCoroutine(viewModel, idProduct)() }
        // Null values are ignored, and each non-null value delivered starts another
        // WebViewActivity with that value under "URL_CUSTOM".
        viewModel.message.observe(viewLifecycleOwner) { link ->
            if (link != null) startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("URL_CUSTOM", link))
        }
    }
}

@Composable
private fun ProductHeader(product: Product) = Column(Modifier.padding(16.dp)) {
    Text(product.name, fontWeight = FontWeight.Bold)
    product.priceProduct?.let { price ->
        Text(String.format("%.2f", price.price))
        // A value of zero or below means there is no discount, so no struck-through price is
        // drawn.
        if (price.priceBeforeDiscount > 0.0) {
            Text(String.format("%.2f", price.priceBeforeDiscount), textDecoration = TextDecoration.LineThrough)
        }
    }
    if (!product.description.isNullOrEmpty()) Text(product.description)
}

@Composable
private fun ProductCell(product: Product, modifier: Modifier) = Column(modifier.padding(16.dp)) {
    Text(product.name)
    // A product with no priceProduct shows its name alone.
    product.priceProduct?.let { Text(String.format("%.2f", it.price)) }
}
