/*
 * Holds the one route key that ExternalActivityNavGraph uses as both its start destination and its
 * single composable.
 */
package app.services.nav

import routes.NavRoute

object ExternalRoutes {
    val externalActivityRoute = NavRoute(route = "ExternalActivity")
}
