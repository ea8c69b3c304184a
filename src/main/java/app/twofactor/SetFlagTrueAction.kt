/*
 * Click handler object that sets the given Boolean state to true.
 */
package app.twofactor

import androidx.compose.runtime.MutableState

class SetFlagTrueAction(@JvmField val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
