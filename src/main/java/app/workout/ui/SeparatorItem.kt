package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.exercise.ui.Separator

class SeparatorItem(
    val color: Long,
    val flags: Int,
) : Function3<LazyItemScope, Composer?, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        // Skip only when the changed flags report no change and the composer allows skipping
        if ((p3 and 0x00000051) != 0x00000010 || !p2!!.skipping) {
            Separator(
                color = color,
                composer = p2,
                changed = flags and 0x00000070
            )
        } else p2.skipToGroupEnd()
    }
}
