/*
 * Clickable icon that shows the visibility-off image while the flag is true and the visibility
 * image while it is false. A click flips the flag, and the recomposition then swaps the image.
 */
package signup2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.util.ComposeUtils
import app.util.AppUtils as IconUtils

@Composable
fun VisibilityToggleIcon(flag: MutableState<Boolean>) {
    val icon = if (flag.value) IconUtils.visibilityOffIcon() else ComposeUtils.visibilityIcon()
    // Keying remember on flag reuses one ToggleFlagAction until a different state object is passed
    // in.
    val rowModifier = Modifier.clickable(onClick = remember(flag) { ToggleFlagAction(flag) })
    Image(icon, null, rowModifier)
}
