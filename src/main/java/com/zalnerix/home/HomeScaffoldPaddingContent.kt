package com.zalnerix.home

import g4.r_2
import l0.g_2
import home.navigation.TabCommands
import w.y0_2

class HomeScaffoldPaddingContent(val activity: HomeActivity) : Function3<y0_2, g_2, Int, Unit> {
    override fun invoke(paddingValues: y0_2, composer: g_2, changed: Int) {
        var dirty = changed
        if (changed and 0xE == 0) {
            dirty = changed or if (composer.I(paddingValues)) 4 else 2
        }
        if (dirty and 0x5B == 0x12 && composer.s()) {
            composer.x()
            return
        }
        val navController = activity.navController
        // The diary tab is always the start destination, and its route is the first one
        // HomeNavGraphContent registers.
        val startDestination = TabCommands.diaryTab.route
        // paddingValues from the scaffold goes into the nav host's modifier, alongside the
        // activity's nav controller.
        r_2.b(
            navController,
            startDestination,
            pa.a_2.d0(w0.h_2.a_2.w, paddingValues),
            null,
            HomeNavGraphContent(activity),
            composer,
            8,
            8
        )
    }
}
