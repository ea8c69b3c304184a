/*
 * Hosts chat navigation with a single destination, the home tab, which is also the start
 * destination and renders ChatNavHostContent. Both parameters have defaults, so a caller can pass
 * its own controller or context.
 */
package chat.nav

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Composable
fun ChatNavHost(
    navController: NavHostController = rememberNavController(),
    context: Context = LocalContext.current
) {
    NavHost(
        navController = navController,
        startDestination = ChatTabs.HOME_TAB.route
    ) {
        composable(ChatTabs.HOME_TAB.route) {
            ChatNavHostContent(
                context = context
            )
        }
    }
}
