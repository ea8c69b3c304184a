package com.zalnerix.home

import home.HomeViewModel
import l0.g_2
import l0.z2
import home.navigation.HomeNavigationItem

/**
 * Pairs a tab's badge content with its icon; tab, startTime and state go unchanged to
 * TabBadgeContent.
 */
class HomeScaffoldContent(
    val tab: HomeNavigationItem,
    val startTime: Long,
    val state: z2<HomeViewModel.HomeState>
) : Function2<g_2, Int, Unit> {
    override fun invoke(composer: g_2, changed: Int) {
        if (changed and 0xB == 0x2 && composer.s()) {
            composer.x()
            return
        }
        // Badge lambda first, icon lambda third; the null between them is left unset.
        f0.l_2.a(
            dd.b_2.x(
                composer,
                -1109718277,
                TabBadgeContent(tab, startTime, state)
            ),
            null,
            dd.b_2.x(
                composer,
                2010465533,
                HomeBadgedIconContent(tab)
            ),
            composer,
            390,
            2
        )
    }
}
