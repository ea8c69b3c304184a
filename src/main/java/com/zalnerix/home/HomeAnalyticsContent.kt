/*
 * Content for the diary tab route: it logs a home screen view event to Firebase Analytics, then
 * shows MainNavHost.
 */
package com.zalnerix.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.MainNavHost
import com.google.firebase.analytics.FirebaseAnalytics

class HomeAnalyticsContent(val activity: HomeActivity) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // This call sits directly in composition, so each recomposition of this destination logs
        // the event again.
        FirebaseAnalytics.getInstance(activity).logEvent("View_HomeScreen", null)
        MainNavHost()
    }
}
