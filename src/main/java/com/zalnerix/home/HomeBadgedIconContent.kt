/*
 * Draws a tab's icon inside the BadgedBox that HomeScaffoldContent builds. The BoxScope parameter
 * is not used.
 */
package com.zalnerix.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import home.navigation.HomeNavigationItem

class HomeBadgedIconContent(val tab: HomeNavigationItem) {
    @Composable
    operator fun invoke(BadgedBox: BoxScope) {
        // The content description is null, so accessibility services get no text from the icon
        // itself.
        Icon(
            painterResource(tab.icon),
            null
        )
    }
}
