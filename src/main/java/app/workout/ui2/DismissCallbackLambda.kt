package app.workout.ui2

import androidx.compose.ui.platform.m2_2
import d0.n0_2
import z0.i_2

internal class DismissCallbackLambda(
    private val keyboardController: m2_2?,
    private val requesterState: i_2
) : (n0_2) -> Unit {
    override fun invoke(p1: n0_2) {
        // When keyboardController is null this step is skipped, but requesterState.b(true) still
        // runs.
        keyboardController?.a()
        requesterState.b(true)
    }
}
