/*
 * Text-change callback that writes each new string straight into the given state, so its readers
 * recompose with it.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class NameStateSetter(val stateSetter: MutableState<String>): Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        stateSetter.value = it
    }
}
