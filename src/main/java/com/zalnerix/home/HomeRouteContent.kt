package com.zalnerix.home

import e4.l_2
import l0.g_2
import profile.ProfileScreen

class HomeRouteContent(val activity: HomeActivity) : Function3<l_2, g_2, Int, Unit> {
    override fun invoke(it: l_2, composer: g_2, changed: Int) {
        // Profile destination; the activity goes in as the screen's second argument.
        ProfileScreen(null, activity, null, null, composer, 64, 13)
    }
}
