/*
 * Fixed navigation routes for the five home tabs, each keyed by a distinct route string.
 */
package home.navigation

import navroutes.NavRoute

internal object TabCommands {
    val diaryTab = NavRoute("tabDiary")
    val centerTab = NavRoute("tabCenter")
    val profileTab = NavRoute("tabProfile")
    val marketplaceTab = NavRoute("tabMarketplace")
    val chatTab = NavRoute("tabChat")
}
