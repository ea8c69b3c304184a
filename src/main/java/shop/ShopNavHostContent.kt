package shop

import android.content.Context
import androidx.compose.runtime.Composable
import e4.l_2
import marketplace.MarketplaceHomeScreen

class ShopNavHostContent(private val context: Context) {
    @Composable
    operator fun invoke(it: l_2) {
        // A new handler is built on every recomposition; it holds only context.
        MarketplaceHomeScreen(
            onAction = ShopActionHandler(context)
        )
    }
}
