/*
 * Forwards the Int to onTrue when the Boolean is true, otherwise to onFalse.
 */
package app.workout.ui2

internal class ToggleCallbackDispatcher(
    private val onTrue: (Int) -> Unit,
    private val onFalse: (Int) -> Unit
) : (Boolean, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) onTrue(p2) else onFalse(p2)
    }
}
