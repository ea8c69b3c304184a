package com.zalnerix.home

import androidx.compose.material.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import home.HomeViewModel
import home.navigation.HomeNavigationItem

/**
 * Pairs a tab's badge content with its icon; tab, badgeColor and state go unchanged to
 * TabBadgeContent.
 */
class HomeScaffoldContent(
    val tab: HomeNavigationItem,
    val badgeColor: Color,
    val state: State<HomeViewModel.HomeState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Badge lambda first, icon lambda third; the modifier between them is left unset.
        BadgedBox(
            badge = { TabBadgeContent(tab, badgeColor, state)(this) }
        ) {
            HomeBadgedIconContent(tab)(this)
        }
    }
}
