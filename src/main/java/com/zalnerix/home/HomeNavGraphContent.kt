package com.zalnerix.home

import androidx.compose.ui.platform.m1_2
import e4.z_2
import homeui.HomeScreenComposables
import home.navigation.TabCommands

/**
 * Registers the five tab routes. Only diary and profile need the activity, so only they get their
 * own lambda.
 */
class HomeNavGraphContent(val activity: HomeActivity) : Function1<z_2, Unit> {
    override fun invoke(NavHost: z_2) {
        m1_2.r(NavHost, TabCommands.diaryTab, dd.b_2.y(1870455458, HomeAnalyticsContent(activity), true))
        m1_2.r(NavHost, TabCommands.centerTab, HomeScreenComposables.centerScreen)
        m1_2.r(NavHost, TabCommands.chatTab, HomeScreenComposables.chatScreen)
        m1_2.r(NavHost, TabCommands.marketplaceTab, HomeScreenComposables.marketplaceScreen)
        m1_2.r(NavHost, TabCommands.profileTab, dd.b_2.y(-1338549796, HomeRouteContent(activity), true))
    }
}
