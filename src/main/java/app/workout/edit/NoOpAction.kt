/*
 * A shared no-argument callback whose invocation does nothing.
 */
package app.workout.edit

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
