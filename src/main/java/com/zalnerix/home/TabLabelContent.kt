package com.zalnerix.home

import androidx.compose.ui.platform.t0_2
import com.proyecto.gymbody.tgcustom.R
import f0.l8_2
import l0.g_2
import home.navigation.HomeNavigationItem

class TabLabelContent(val tab: HomeNavigationItem) : Function2<g_2, Int, Unit> {
    override fun invoke(composer: g_2, changed: Int) {
        if (changed and 0xB == 0x2 && composer.s()) {
            composer.x()
            return
        }
        val route = tab.command.route
        composer.e(1054031633)
        // The marketplace tab takes its label from a string resource. Every other tab uses its
        // title, or an empty label when the title is null.
        val selectedLabel = if (route == "tabMarketplace") {
            pa.a_2.t0(R.string.txt_marketplace_label, composer)
        } else {
            tab.title ?: ""
        }
        composer.F()
        // The label is drawn at size 11 with the tab's chosen text.
        l8_2.b(
            selectedLabel,
            null,
            0L,
            t0_2.W(11),
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            2,
            false,
            1,
            null,
            null,
            composer,
            3072,
            3120,
            55286
        )
    }
}
