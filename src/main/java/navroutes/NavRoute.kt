package navroutes

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** A destination of a Compose navigation graph, named by its route. */
open class NavRoute(val route: String)

/** Adds [route] to the graph with [content] as its screen. */
fun NavGraphBuilder.composable(route: NavRoute, content: @Composable (NavBackStackEntry) -> Unit) {
    composable(route.route) { content(it) }
}
