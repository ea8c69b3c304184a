/*
 * This callback sets one of two boolean states to true, ifTrueState when checked and otherwise
 * ifFalseState, and never sets either back to false.
 */
package app.rewards.detail

import androidx.compose.runtime.MutableState

class ToggleStateSetter(
    val ifTrueState: MutableState<Boolean>,
    val ifFalseState: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override operator fun invoke(checked: Boolean) {
        if (checked) ifTrueState.value = true
        else ifFalseState.value = true
    }
}
