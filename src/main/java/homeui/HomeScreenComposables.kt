package homeui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The root screens of the center, chat and marketplace tabs. Their screens belong to other areas
 * (SETTINGS' center, CHAT's ChatNavHost, SHOP's ShopNavHost) and are joined here as they come in;
 * until then the tab's route shows nothing.
 */
object HomeScreenComposables {
    val centerScreen: @Composable (NavBackStackEntry) -> Unit = {}
    val chatScreen: @Composable (NavBackStackEntry) -> Unit = { chat.nav.ChatNavHost() }
    val marketplaceScreen: @Composable (NavBackStackEntry) -> Unit = { shop.ShopNavHost.Content() }
}
