/*
 * Destination content for the profile tab: it shows ProfileScreen with the activity and ignores
 * the back stack entry.
 */
package com.zalnerix.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import profile.ProfileScreen

class HomeRouteContent(val activity: HomeActivity) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        ProfileScreen(activity = activity)
    }
}
