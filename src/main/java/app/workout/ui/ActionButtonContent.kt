/*
 * Composable content lambda that draws an enabled IconButton. Tapping it runs the supplied content
 * callback, and the button's body comes from an ActionButtonLabel built from color and variant.
 */
package app.workout.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

class ActionButtonContent(
    val variant: Int,
    val color: Long,
    val content: () -> Unit,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // Skip only when the changed flags report no change and the composer allows skipping
        if ((p2 and 0x0000000B) != 0x00000002 || !p1!!.skipping) {
            // Here content is the click handler, not the body, so passing drawing code as content
            // would run it on tap instead of showing it.
            IconButton(
                onClick = content,
                enabled = true,
                content = composableLambda(p1, -163100605, ActionButtonLabel(color, variant)),
                composer = p1,
                changed = variant shr 15 and 0x0000000E or 0x00006180
            )
        } else p1.skipToGroupEnd()
    }
}
