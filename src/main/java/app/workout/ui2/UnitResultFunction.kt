/*
 * Shared action that does nothing, passed where a click handler is required.
 */
package app.workout.ui2

object UnitResultFunction : () -> Unit {

    override fun invoke() = Unit
}
