/*
 * Draws the swipe-refresh indicator with a white background, tinted with the given color, at the
 * trigger distance that SwipeRefresh passes in. CancelBookingScreen passes its primary theme color
 * as the tint.
 */
package app.booking.services

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

class StateIndicatorContent(val tint: Color) {
    @Composable
    operator fun invoke(state: SwipeRefreshState, triggerDistance: Dp) {
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = triggerDistance,
            backgroundColor = Color.White,
            contentColor = tint,
        )
    }
}
