package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import com.proyecto.gymbody.tgcustom.R

/**
 * Lazy-list item drawing the workout top bar; onClick is wired to the back navigation icon.
 */
class WorkoutTitleItem(val onClick: () -> Unit) : Function3<LazyItemScope, Composer?, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        // Skip only when the changed flags report no change and the composer allows skipping
        if ((p3 and 0x00000051) != 0x00000010 || !p2!!.skipping) {
            // Both lookups read resources through p2, so they must run inside this composition.
            val string = stringResource(R.string.txt_workout, p2)
            val color = colorResource(R.color.white, p2)

            TopAppBar(
                config = RecoverAccessTopBarConfig(
                    title = string,
                    hasNavigationIcon = true,
                    onClickNavigation = onClick,
                    colorNav = color
                ),
                composer = p2
            )
        } else p2.skipToGroupEnd()
    }
}
