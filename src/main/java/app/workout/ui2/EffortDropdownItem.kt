/*
 * Row content for a dropdown menu item that shows the given text with default styling, or skips
 * its group when the composer is skipping and the change flags show nothing relevant changed.
 */
package app.workout.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class EffortDropdownItem(val text: String, val changedFlags: Int): Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(`$receiver`: RowScope, `$composer`: Composer, `$changed`: Int) {
        // Skips recomposition when nothing relevant changed
        if ((`$changed` and 81) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // Only the text is supplied and every other Text parameter keeps its default; the
            // change flags passed to Text are derived from the changedFlags given at construction.
            Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, `$composer`, (changedFlags shr 6) and 14, 0, 65534)
        }
    }
}
