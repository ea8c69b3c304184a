/*
 * No-argument callback that reads the text state when it is invoked and forwards that value to
 * onValueChange, so the latest edit is sent.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class StateValueCallback(val textState: MutableState<String>, val onValueChange: (String) -> Unit): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val value = textState.value
        onValueChange(value)
    }
}
