/*
 * Function object that sets a Compose boolean state to false and only then runs the callback, so
 * the callback already sees false.
 */
package signup2

import androidx.compose.runtime.MutableState

class ClearFlagAndInvoke(val flag: MutableState<Boolean>, val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        flag.value = false
        callback()
    }
}
