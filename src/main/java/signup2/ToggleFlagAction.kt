/*
 * Function object that flips the given boolean state on each call, from true to false and back.
 */
package signup2

import androidx.compose.runtime.MutableState

class ToggleFlagAction(val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.apply { value = !value }
    }
}
