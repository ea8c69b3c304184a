/*
 * Draws a clickable eye icon that flips a shared Boolean state on each tap. The image follows the
 * state, showing the visibility-off icon when it is true and the visibility icon when it is false.
 * The toggle is remembered per state object, so recompositions reuse it.
 */
package signup2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.util.ComposeUtils
import app.util.AppUtils

@Composable
fun PasswordVisibilityIcon(visibleState: MutableState<Boolean>) {
    val modifier = Modifier
    val rememberedToggle = remember(visibleState) { PasswordVisibilityToggle(visibleState) }
    val clickableModifier = modifier.clickable(onClick = rememberedToggle)
    Image(
        imageVector = if (visibleState.value) AppUtils.visibilityOffIcon() else ComposeUtils.visibilityIcon(),
        contentDescription = null,
        modifier = clickableModifier
    )
}
