package shop

import navigation.NavRoute

object MarketplaceTabs {
    /**
     * ShopNavHost uses this tab twice: its route and the tab itself.
     */
    val HOME_TAB = NavRoute(6, "tabMarketplaceHome", null)
}
