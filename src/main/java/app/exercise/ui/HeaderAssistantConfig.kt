package app.exercise.ui

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * What HeaderAssistant shows and where its clicks go: the avatar (profileUrl), the left icon
 * (onHeaderClick), the right icon (onAction), the action button over its background (onSecondary),
 * the wallet button (onWallet) and the tint behind the header.
 */
data class HeaderAssistantConfig(
    val profileUrl: String? = null,
    @DrawableRes val leftIconRes: Int? = null,
    @DrawableRes val rightIconRes: Int? = null,
    val backgroundColor: Color? = null,
    val iconTint: Color? = null,
    val color: Color? = null,
    val showActionButton: Boolean = false,
    val showWallet: Boolean = false,
    val showIconTint: Boolean = false,
    val onHeaderClick: () -> Unit = {},
    val onAction: () -> Unit = {},
    val onSecondary: () -> Unit = {},
    val onWallet: () -> Unit = {},
) {
    /** A header with only a left icon whose click calls onClick (a back arrow, say). */
    constructor(@DrawableRes icon: Int, onClick: () -> Unit) : this(leftIconRes = icon, onHeaderClick = onClick)
}
