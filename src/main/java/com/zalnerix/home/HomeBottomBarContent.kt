/*
 * Renders the home screen's bottom bar as a white BottomNavigation and fills its row with
 * BottomNavItemsContent, passing the activity, home state and badge color through unchanged.
 */
package com.zalnerix.home

import androidx.compose.foundation.background
import androidx.compose.material.BottomNavigation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import home.HomeViewModel

class HomeBottomBarContent(
    val activity: HomeActivity,
    state: State<HomeViewModel.HomeState>,
    val badgeColor: Color
) : @Composable () -> Unit {
    /**
     * Kept as State, the type BottomNavItemsContent takes.
     */
    val state: State<HomeViewModel.HomeState> = state

    @Composable
    override fun invoke() {
        BottomNavigation(
            Modifier.background(Color.White, RectangleShape)
        ) {
            // Here, this is the BottomNavigation's RowScope, which each BottomNavigationItem needs
            // in order to be laid out in the row.
            BottomNavItemsContent(activity, state, badgeColor)(this)
        }
    }
}
