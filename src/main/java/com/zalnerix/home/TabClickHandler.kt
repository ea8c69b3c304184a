package com.zalnerix.home

import androidx.navigation.NavGraph.Companion.findStartDestination
import home.navigation.HomeNavigationItem

/**
 * Opens a tab: one copy of each tab on the back stack, the start tab beneath, and each tab's own
 * state kept while another is shown.
 */
class TabClickHandler(val activity: HomeActivity, val tab: HomeNavigationItem) : () -> Unit {
    override fun invoke() {
        val navController = activity.navController
        navController.navigate(tab.command.route) {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
}
