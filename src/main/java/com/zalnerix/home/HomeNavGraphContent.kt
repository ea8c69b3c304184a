/*
 * Builds the home NavHost's graph with one destination per tab command. Some destinations use
 * shared screen composables and others use activity-bound content classes.
 */
package com.zalnerix.home

import androidx.navigation.NavGraphBuilder
import homeui.HomeScreenComposables
import home.navigation.TabCommands
import navroutes.composable

class HomeNavGraphContent(val activity: HomeActivity) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(NavHost: NavGraphBuilder) {
        // The diary tab is the start destination in HomeScaffoldPaddingContent, so this content is
        // the first screen shown.
        NavHost.composable(TabCommands.diaryTab) { HomeAnalyticsContent(activity)(it) }
        NavHost.composable(TabCommands.centerTab, HomeScreenComposables.centerScreen)
        NavHost.composable(TabCommands.chatTab, HomeScreenComposables.chatScreen)
        NavHost.composable(TabCommands.marketplaceTab, HomeScreenComposables.marketplaceScreen)
        // The profile content needs the activity, whereas the center, chat and marketplace entries
        // pass shared composables directly.
        NavHost.composable(TabCommands.profileTab) { HomeRouteContent(activity)(it) }
    }
}
