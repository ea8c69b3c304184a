/*
 * Accepts input only up to 50 characters; a longer string leaves nameState unchanged.
 */
package app.workout.ui2

import androidx.compose.runtime.MutableState

internal class NameInputLambda(
    private val nameState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length > 50) return
        nameState.value = it
    }
}
