package app.diet.screen

import com.zalnerix.common.entities.api.diet.DietViewData

/** The diet-today card's screen; its card's clicks (DietActionDispatcher, DietDataRequester) read its state. */
object DietScreen {
    /** The day shown ([dietToday], null with no diet today) and whether a previous or next day is there. */
    data class DietUiState(
        val isPrevious: Boolean = false,
        val isNext: Boolean = false,
        val dietToday: DietViewData? = null,
    )
}
