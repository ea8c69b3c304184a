/*
 * Holds the route keys for the navigation graph, only the diary home tab.
 */
package app.navigation

import navroutes.NavRoute

object NavRoutes {
    val diaryHomeTab = NavRoute("tabDiaryHome")
}
