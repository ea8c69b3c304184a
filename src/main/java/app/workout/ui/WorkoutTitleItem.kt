/*
 * Lazy-list item that draws the workout top bar. The title is the txt_workout string, and a
 * navigation icon is shown using the white color resource, which calls onClick when tapped.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import com.proyecto.gymbody.tgcustom.R

class WorkoutTitleItem(val onClick: () -> Unit) {

    @Composable
    operator fun invoke(p1: LazyItemScope) {
            // Both resources are read during composition, so they follow the current
            // configuration.
            val string = stringResource(R.string.txt_workout)
            val color = colorResource(R.color.white)

            TopAppBar(
                config = RecoverAccessTopBarConfig(
                    title = string,
                    hasNavigationIcon = true,
                    onClickNavigation = onClick,
                    colorNav = color
                )
            )
    }
}
