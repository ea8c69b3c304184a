/*
 * Draws the badge for one bottom tab from the shared home state, showing it only on the chat tab
 * while there are new messages.
 */
package com.zalnerix.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import home.HomeViewModel
import home.navigation.HomeNavigationItem
import home.navigation.TabCommands

/** The chat tab's badge, in the badge colour, while the member has new messages. */
class TabBadgeContent(
    val tab: HomeNavigationItem,
    val badgeColor: Color,
    val state: State<HomeViewModel.HomeState>
) {
    @Composable
    operator fun invoke(BadgedBox: BoxScope) {
        // Reading state.value during composition makes this recompose when hasNewMessages changes.
        // Any tab other than chat draws nothing.
        if (tab.command.route == TabCommands.chatTab.route && state.value.hasNewMessages) {
            Badge(backgroundColor = badgeColor)
        }
    }
}
