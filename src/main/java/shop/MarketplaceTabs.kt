/*
 * Holds the navigation route for the marketplace home tab.
 */
package shop

import navroutes.NavRoute

object MarketplaceTabs {
    val HOME_TAB = NavRoute("tabMarketplaceHome")
}
