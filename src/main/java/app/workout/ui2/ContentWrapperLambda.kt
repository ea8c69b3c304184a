/*
 * Wraps ContentWrapper as a (g_2, Int) function: each invoke forwards the six stored values and
 * the received g_2, with bit 1 forced on in flags.
 */
package app.workout.ui2

import app.workout.model.WorkoutEventData
import l0.g_2

internal class ContentWrapperLambda(
    private val onDismiss: () -> Unit,
    private val editState: WorkoutEventData,
    private val startValue: Long,
    private val endValue: Long,
    private val onValueChange: (WorkoutEventData) -> Unit,
    private val flags: Int
) : (g_2, Int) -> Unit {
    override fun invoke(p1: g_2, p2: Int) {
        ContentWrapper(onDismiss, editState, startValue, endValue, onValueChange, p1, flags or 1)
    }
}
