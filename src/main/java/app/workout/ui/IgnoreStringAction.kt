/*
 * A singleton (String) -> Unit callback that ignores its text and does nothing.
 */
package app.workout.ui

object IgnoreStringAction : (String) -> Unit {

    override fun invoke(text: String) = Unit
}
