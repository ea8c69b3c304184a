package app.workout.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class DismissCallbackLambda(
    private val keyboardController: SoftwareKeyboardController?,
    private val requesterState: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        // When keyboardController is null this step is skipped, but requesterState.clearFocus(true) still
        // runs.
        keyboardController?.hide()
        requesterState.clearFocus(true)
    }
}
