/*
 * A single shared instance that accepts a string and does nothing with it.
 */
package app.workout.ui2

private object EmptyStringAction : (String) -> Unit {
    override
    fun invoke(text: String) {}
}
