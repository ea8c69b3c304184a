/*
 * Keyboard-action callback that hides the software keyboard when a controller is present, then
 * clears focus with force set to true so the focused field lets go.
 */
package app.workout.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

class DismissHandler(val keyboardController: SoftwareKeyboardController?, val focusManager: FocusManager): Lambda<Unit>(1), Function1<KeyboardActionScope, Unit> {
    override fun invoke(it: KeyboardActionScope) {
        keyboardController?.hide()
        focusManager.clearFocus(true)
    }
}
