package homeui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The root screens of the center, chat and marketplace tabs, which belong to other areas: SETTINGS'
 * my center, CHAT's ChatNavHost, SHOP's ShopNavHost.
 */
object HomeScreenComposables {
    val centerScreen: @Composable (NavBackStackEntry) -> Unit = { app.center.MyCenterScreen() }
    val chatScreen: @Composable (NavBackStackEntry) -> Unit = { chat.nav.ChatNavHost() }
    val marketplaceScreen: @Composable (NavBackStackEntry) -> Unit = { shop.ShopNavHost.Content() }
}
