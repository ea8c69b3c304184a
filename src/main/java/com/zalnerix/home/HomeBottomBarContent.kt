package com.zalnerix.home

import b1.n0_2
import home.HomeViewModel
import l0.g_2
import l0.j1_2
import l0.z2

class HomeBottomBarContent(
    val activity: HomeActivity,
    state: j1_2<HomeViewModel.HomeState>,
    val startTime: Long
) : Function2<g_2, Int, Unit> {
    /**
     * Kept as z2, the type BottomNavItemsContent takes.
     */
    val state: z2<HomeViewModel.HomeState> = state

    override fun invoke(composer: g_2, changed: Int) {
        if (changed and 0xB == 0x2 && composer.s()) {
            composer.x()
            return
        }
        // The bar uses the same modifier chain, built from the same arguments, as each item.
        f0.n_2.a(
            ad.a_2.i(w0.h_2.a_2.w, b1.z_2.e, n0_2.a),
            0L,
            0L,
            0.0f,
            dd.b_2.x(
                composer,
                -1488471105,
                BottomNavItemsContent(activity, state, startTime)
            ),
            composer,
            24576,
            14
        )
    }
}
