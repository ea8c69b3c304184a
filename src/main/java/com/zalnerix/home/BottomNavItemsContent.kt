/*
 * Builds one bottom navigation item per tab in the home state and marks a tab as selected when its
 * route matches the current destination or one of that destination's parents. It reads the
 * activity's nav controller and custom color state, which HomeScreen sets earlier in the same
 * composition before the Scaffold. Clicks go to TabClickHandler, and the icon and label come from
 * HomeScaffoldContent and TabLabelContent.
 */
package com.zalnerix.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.navigation.compose.currentBackStackEntryAsState
import com.proyecto.gymbody.tgcustom.R
import home.HomeViewModel

class BottomNavItemsContent(
    val activity: HomeActivity,
    val state: State<HomeViewModel.HomeState>,
    val badgeColor: Color
) {
    @Composable
    operator fun invoke(BottomNavigation: RowScope) {
        val navController = activity.navController
        // Observing the back stack as state makes this recompose on each navigation, so the
        // selection follows the screen that is shown.
        val backStackEntryState = navController.currentBackStackEntryAsState()
        val currentDestination = backStackEntryState.value?.destination

        for (tab in state.value.tabs) {
            val modifier = Modifier.background(Color.White, RectangleShape)
            // Reading the value here subscribes to the shared color state, so a color broadcast
            // recolors the selected item.
            val selectedColor = activity.colorCustom.value
            val unselectedColor = colorResource(R.color.dark_gray_tint_icon)
            var selected = false
            // While no destination has been reached yet, currentDestination is null and no tab is
            // selected.
            if (currentDestination != null) {
                // A tab is selected when the current destination or one of its parents has the tab's route.
                if (generateSequence(currentDestination) { it.parent }.any { it.route == tab.command.route }) {
                    selected = true
                }
            }
            with(BottomNavigation) {
                BottomNavigationItem(
                    selected = selected,
                    onClick = TabClickHandler(activity, tab),
                    icon = { HomeScaffoldContent(tab, badgeColor, state)() },
                    modifier = modifier,
                    label = { TabLabelContent(tab)() },
                    selectedContentColor = selectedColor,
                    unselectedContentColor = unselectedColor
                )
            }
        }
    }
}
