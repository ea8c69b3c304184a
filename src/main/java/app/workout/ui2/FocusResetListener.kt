package app.workout.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

private class FocusResetListener(
    private val focusManager: SoftwareKeyboardController?,
    private val stateHolder: FocusManager
) : (KeyboardActionScope) -> Unit {
    /**
     * Ignores its argument. The hide() call is skipped when focusManager is null.
     */
    override fun invoke(it: KeyboardActionScope) {
        focusManager?.hide()
        stateHolder.clearFocus(true)
    }
}
