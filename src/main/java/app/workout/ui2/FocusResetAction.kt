package app.workout.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

private class FocusResetAction(
    private val focusManager: SoftwareKeyboardController?,
    private val stateHolder: FocusManager
) : (KeyboardActionScope) -> Unit {
    /**
     * The argument is unused. The hide() call is skipped when focusManager is null.
     */
    override fun invoke(it: KeyboardActionScope) {
        focusManager?.hide()
        stateHolder.clearFocus(true)
    }
}
