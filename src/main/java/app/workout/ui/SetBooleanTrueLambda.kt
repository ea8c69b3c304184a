/*
 * Callback that sets the stored Boolean state to true, whatever value it receives.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

class SetBooleanTrueLambda(private val state: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        state.value = true
    }
}
