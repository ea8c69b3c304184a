/*
 * Keyboard-action callback that hides the software keyboard if a controller exists and then
 * force-clears focus, so no field keeps focus after the action.
 */
package app.workout.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

class SheetDismissHandler(val keyboardController: SoftwareKeyboardController?, val focusManager: FocusManager): Lambda<Unit>(1), Function1<KeyboardActionScope, Unit> {
    override fun invoke(it: KeyboardActionScope) {
        keyboardController?.hide()
        focusManager.clearFocus(true)
    }
}
