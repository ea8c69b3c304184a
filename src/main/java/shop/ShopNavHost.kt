/*
 * Compose navigation graph for the shop with a single destination, the marketplace home tab, which
 * is also the start route.
 */
package shop

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import navroutes.composable

object ShopNavHost {
    @Composable
    fun Content(
        nav: NavHostController = rememberNavController(),
        context: Context = LocalContext.current
    ) {
        NavHost(nav, MarketplaceTabs.HOME_TAB.route) {
            composable(MarketplaceTabs.HOME_TAB) {
                // A new ShopNavHostContent is built for this destination and invoked with the
                // back-stack entry.
                ShopNavHostContent(context)(it)
            }
        }
    }
}
