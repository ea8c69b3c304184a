package com.zalnerix.home

import app.ui.util.v0_2
import b1.n0_2
import com.proyecto.gymbody.tgcustom.R
import e4.v_2
import home.HomeViewModel
import l0.g_2
import l0.z2
import w.f1_2

/**
 * Builds one bottom navigation item per tab, in the order the current state lists the tabs.
 */
class BottomNavItemsContent(
    val activity: HomeActivity,
    val state: z2<HomeViewModel.HomeState>,
    val startTime: Long
) : Function3<f1_2, g_2, Int, Unit> {
    override fun invoke(BottomNavigation: f1_2, composer: g_2, changed: Int) {
        var dirty = changed
        // The bits for BottomNavigation are filled in only when the caller left them unset
        // (changed and 0xE == 0).
        if (changed and 0xE == 0) {
            dirty = changed or if (composer.I(BottomNavigation)) 4 else 2
        }
        if (dirty and 0x5B == 0x12 && composer.s()) {
            composer.x()
            return
        }

        val navController = activity.navController
        composer.e(-120375203)
        val backStackEntryState = dd.b_2.t(navController.E, null, null, composer, 2)
        composer.F()
        // Null while the back stack has no entry yet.
        val currentDestination = (backStackEntryState.value as e4.l_2?)?.x

        for (tab in state.value.tabs) {
            val modifier = ad.a_2.i(w0.h_2.a_2.w, b1.z_2.e, n0_2.a)
            // Read from the activity's custom color state, so a color broadcast changes the
            // selected color.
            val selectedColor = activity.colorCustom.value.a
            val unselectedColor = v0_2.T(R.color.dark_gray_tint_icon, composer)
            // With no current destination every tab stays unselected.
            var selected = false
            if (currentDestination != null) {
                // A tab is selected when the current destination or one of its parents has the tab's route.
                if (generateSequence(currentDestination, v_2.w).any { it.E == tab.command.route }) {
                    selected = true
                }
            }
            // The low bits of dirty pass the BottomNavigation argument's bits on to each item.
            f0.n_2.b(
                BottomNavigation,
                selected,
                TabClickHandler(activity, tab),
                dd.b_2.x(
                    composer,
                    924307587,
                    HomeScaffoldContent(tab, startTime, state)
                ),
                modifier,
                false,
                dd.b_2.x(
                    composer,
                    87257440,
                    TabLabelContent(tab)
                ),
                false,
                null,
                selectedColor,
                unselectedColor,
                composer,
                dirty and 0xE or 0x180C00,
                0,
                208
            )
        }
    }
}
