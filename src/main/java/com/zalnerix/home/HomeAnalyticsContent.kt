package com.zalnerix.home

import com.google.firebase.analytics.FirebaseAnalytics
import diary.DiaryScreen
import e4.l_2
import l0.g_2

class HomeAnalyticsContent(val activity: HomeActivity) : Function3<l_2, g_2, Int, Unit> {
    override fun invoke(it: l_2, composer: g_2, changed: Int) {
        // Logs a View_HomeScreen event every time this destination composes, then shows the diary.
        FirebaseAnalytics.getInstance(activity).a.c(null, "View_HomeScreen", null, false)
        DiaryScreen(null, null, null, composer, 0, 7)
    }
}
