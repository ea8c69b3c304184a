/*
 * Renders the shop's home as a single lazy list fed by MainShopViewModel, which it asks to load
 * once and whose categories, recommended and highlights flows it collects as state. Nothing here
 * navigates: every tap is sent out as a ShopAction through onAction. Sections whose data is
 * missing, of another type or empty are left out, except the categories title, which always shows.
 */
package marketplace

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.util.ComposeUtils
import app.shop.viewmodel.MainShopViewModel
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import org.koin.androidx.compose.koinViewModel
import shop.ShopAction

/**
 * The marketplace tab's home: the header's QR, wallet (for a premium or loyalty member) and settings, the shop's categories (each
 * opens the categories screen on it), and its recommended and highlighted products (each opens
 * the product).
 */
@Composable
fun MarketplaceHomeScreen(onAction: (ShopAction) -> Unit, viewModel: MainShopViewModel = koinViewModel()) {
    // Keyed on Unit, so load runs when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) { viewModel.load() }
    val categories by viewModel.categories.collectAsState()
    val recommended by viewModel.recommended.collectAsState()
    val highlights by viewModel.highlights.collectAsState()
    // Keeps only ShopCategoryItemDto entries; null categories give an empty list.
    val categoryItems = categories.orEmpty().filterIsInstance<ShopCategoryItemDto>()
    LazyColumn(Modifier.fillMaxSize().testTag("shopHome")) {
        item {
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { onAction(ShopAction.ScanQr) }) { Text(stringResource(R.string.txt_my_qr)) }
                if (ComposeUtils.hasPremiumPermission(LocalContext.current)) {
                    TextButton(onClick = { onAction(ShopAction.OpenWallet) }) { Text(stringResource(R.string.txt_shop_wallet)) }
                }
                TextButton(onClick = { onAction(ShopAction.OpenSettings) }) { Text(stringResource(R.string.btn_txt_settings)) }
            }
        }
        item { SectionTitle(stringResource(R.string.txt_shop_categories)) }
        // Each row passes the tapped category along with all the filtered categories, wrapped in
        // one ShopCategoriesDto.
        items(categoryItems) { category ->
            Text(
                category.name,
                Modifier.fillMaxWidth()
                    .clickable { onAction(ShopAction.OpenCategories(category, ShopCategoriesDto(categoryItems))) }
                    .padding(16.dp)
            )
        }
        (recommended as? List<*>)?.filterIsInstance<Product>()?.takeIf { it.isNotEmpty() }?.let { products ->
            item { SectionTitle(stringResource(R.string.txt_shop_recommended)) }
            // Only Product elements of recommended get rows; when none are left, neither the title
            // nor any rows are added.
            items(products) { ProductRow(it, onAction) }
        }
        (highlights as? ShopHighlightsProducts)?.productsHighlights?.takeIf { it.isNotEmpty() }?.let { products ->
            item { SectionTitle(stringResource(R.string.txt_shop_highlights)) }
            // Highlights show only when the value is a ShopHighlightsProducts with a non-empty
            // productsHighlights.
            items(products) { ProductRow(it, onAction) }
        }
    }
}

/**
 * Bold, padded header text shared by the three sections.
 */
@Composable
private fun SectionTitle(text: String) =
    Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), fontWeight = FontWeight.Bold)

@Composable
private fun ProductRow(product: Product, onAction: (ShopAction) -> Unit) {
    // A tap anywhere on the row opens the product by its id.
    Column(Modifier.fillMaxWidth().clickable { onAction(ShopAction.OpenProduct(product.id)) }.padding(16.dp)) {
        Text(product.name)
        // The price uses two decimals in the device's default locale, so 12.5 shows as "12.50", or
        // "12,50" where the comma is the separator; with no price, no line is shown.
        product.priceProduct?.let { Text(String.format("%.2f", it.price)) }
    }
}
