package app.workout.ui2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

// Lambda cuya función es invertir el valor booleano pasado
class ToggleBooleanAction2(private val flagState: MutableState<Boolean>) : Lambda<Unit>(0),
    () -> Unit {

        // Invocado por la lambda
    override fun invoke() {
        // Each call flips the flag, so two calls restore it.
        flagState.value = !getFlagValue(flagState)
    }

}
