/*
 * Function object that sets the given Compose boolean state to true on every call.
 */
package signup2

import androidx.compose.runtime.MutableState

class SetTrueAction2(val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
