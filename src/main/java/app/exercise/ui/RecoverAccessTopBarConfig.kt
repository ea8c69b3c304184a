package app.exercise.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * What TopAppBar shows: the title, a back arrow at the start when hasNavigationIcon, a close icon
 * at the end when hasActions (or menuIconContent in its place), the bar colour colorNav and the
 * icon colour resource colorFilter.
 */
data class RecoverAccessTopBarConfig(
    val title: String? = null,
    val hasNavigationIcon: Boolean = false,
    val onClickNavigation: () -> Unit = {},
    val hasActions: Boolean = false,
    val onActions: () -> Unit = {},
    val colorNav: Color? = null,
    @ColorRes val colorFilter: Int? = null,
    val menuIconContent: (@Composable RowScope.() -> Unit)? = null,
)
