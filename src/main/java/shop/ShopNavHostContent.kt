/*
 * Renders the marketplace home screen and sends its actions to a ShopActionHandler bound to the
 * given context.
 */
package shop

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import marketplace.MarketplaceHomeScreen

class ShopNavHostContent(private val context: Context) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        MarketplaceHomeScreen(
            onAction = ShopActionHandler(context)
        )
    }
}
