/*
 * Callback that stores each received Int into the held MutableState, replacing the previous value.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

class UpdateIntStateAction(private val state: MutableState<Int>) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        state.value = value
    }
}
