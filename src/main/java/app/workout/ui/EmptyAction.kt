/*
 * A no-argument callback that does nothing when invoked, returning Unit.
 */
package app.workout.ui

import kotlin.jvm.functions.Function0

object EmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
