/*
 * No-argument callback that sets the stored Boolean state to true.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

class SetTrueAction(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = true
    }
}
