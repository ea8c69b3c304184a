/*
 * Puts the home NavHost in the scaffold's content area and applies the scaffold's padding, so the
 * content is not laid out under the bottom bar.
 */
package com.zalnerix.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import home.navigation.TabCommands

class HomeScaffoldPaddingContent(val activity: HomeActivity) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val navController = activity.navController
        // The graph built by HomeNavGraphContent must register this route, because it is used as
        // the start.
        val startDestination = TabCommands.diaryTab.route
        NavHost(
            navController,
            startDestination,
            Modifier.padding(paddingValues),
            builder = HomeNavGraphContent(activity)
        )
    }
}
