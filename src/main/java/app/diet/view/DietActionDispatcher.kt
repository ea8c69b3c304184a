/*
 * Routes a diet navigation action by the current UI state. The previous callback wins over next,
 * and if neither flag is set the plain callback runs. The previous and next callbacks receive both
 * flags copied into a DietViewData.
 */
package app.diet.view

import androidx.compose.runtime.State
import app.diet.screen.DietScreen.DietUiState
import com.zalnerix.common.entities.api.diet.DietViewData
import kotlin.jvm.functions.Function0

internal class DietActionDispatcher(
    private val onPrevious: (DietViewData) -> Unit,
    private val onNext: (DietViewData) -> Unit,
    private val onOther: () -> Unit,
    private val dietState: State<DietUiState>,
) : Function0<Unit> {
    override fun invoke() {
        // When isPrevious and isNext are both true, only onPrevious runs.
        if (dietState.value.isPrevious) {
            onPrevious(
                DietViewData(
                    isPrevious = dietState.value.isPrevious,
                    isNext = dietState.value.isNext,
                ),
            )
        } else if (dietState.value.isNext) {
            onNext(
                DietViewData(
                    isPrevious = dietState.value.isPrevious,
                    isNext = dietState.value.isNext,
                ),
            )
        } else {
            onOther()
        }
    }
}
