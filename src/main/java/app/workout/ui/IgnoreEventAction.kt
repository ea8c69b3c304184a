/*
 * A no-op WorkoutEvent callback that discards every event it receives.
 */
package app.workout.ui

import app.workout.event.WorkoutEvent

object IgnoreEventAction : (WorkoutEvent) -> Unit {

    override fun invoke(event: WorkoutEvent) = Unit
}
