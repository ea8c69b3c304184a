/*
 * Pairs a navigation route with an icon resource and an optional title.
 */
package home.navigation

import navroutes.NavRoute

data class HomeNavigationItem(
    val command: NavRoute,
    val icon: Int,
    val title: String?
)
