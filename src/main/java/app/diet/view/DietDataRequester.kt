/*
 * Sends today's diet, read from the UI state at call time, to the selection callback. With no diet
 * for today, the day is null and the position falls back to 0.
 */
package app.diet.view

import androidx.compose.runtime.State
import app.diet.screen.DietScreen.DietUiState
import com.zalnerix.common.entities.api.diet.DietViewData
import kotlin.jvm.functions.Function0

internal class DietDataRequester(
    private val onDataSelected: (DietViewData) -> Unit,
    private val dietState: State<DietUiState>,
) : Function0<Unit> {
    override fun invoke() {
        onDataSelected(
            DietViewData(
                dietDay = dietState.value.dietToday?.dietDay,
                dietPosition = dietState.value.dietToday?.dietPosition ?: 0,
            ),
        )
    }
}
