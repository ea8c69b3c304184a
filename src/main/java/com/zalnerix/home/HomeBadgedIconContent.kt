package com.zalnerix.home

import f0.i2_2
import l0.g_2
import home.navigation.HomeNavigationItem
import w.k_2

/**
 * Shows the tab's icon inside a badged box; the box argument itself is never read.
 */
class HomeBadgedIconContent(val tab: HomeNavigationItem) : Function3<k_2, g_2, Int, Unit> {
    override fun invoke(BadgedBox: k_2, composer: g_2, changed: Int) {
        if (changed and 0x51 == 0x10 && composer.s()) {
            composer.x()
            return
        }
        i2_2.a(
            ad.a_2.A(tab.icon, composer),
            null,
            null,
            0L,
            composer,
            56,
            12
        )
    }
}
