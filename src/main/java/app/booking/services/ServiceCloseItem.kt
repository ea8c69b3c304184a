/*
 * Draws a lazy-list header with a top app bar titled with the booking's name. Its white navigation
 * icon calls onClose. The bar is drawn inside the given LazyItemScope and receives 0.dp as its
 * second argument.
 */
package app.booking.services

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.booking.args.CancelServiceArgs
import app.exercise.ui.TopAppBar
import app.exercise.ui.RecoverAccessTopBarConfig

class ServiceCloseItem(val service: CancelServiceArgs, val onClose: () -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        scope.apply {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = service.booking.name,
                    hasNavigationIcon = true,
                    onClickNavigation = onClose,
                    colorNav = Color.White,
                ),
                0.dp,
            )
        }
    }
}
