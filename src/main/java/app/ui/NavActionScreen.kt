package app.ui

import androidx.compose.runtime.Composable
import chat.nav.ChatHomeScreen
import chat.nav.ChatNavAction

/**
 * The root screen of a tab whose navigation actions are of type [T]; the tab's host turns each
 * action into a launch.
 */
@Suppress("UNCHECKED_CAST")
@Composable
inline fun <reified T : Any> NavActionScreen(noinline onAction: (T) -> Unit) {
    when (T::class) {
        ChatNavAction::class -> ChatHomeScreen(onAction = onAction as (ChatNavAction) -> Unit)
    }
}
