/*
 * Text-change callback that stores each new string in the given state, so composables reading it
 * recompose.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class TextStateSetter(val stateSetter: MutableState<String>): Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        stateSetter.value = it
    }
}
