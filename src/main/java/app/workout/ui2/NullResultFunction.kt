/*
 * Shared function object that ignores its argument and always returns null.
 */
package app.workout.ui2

object NullResultFunction : (Any?) -> Any? {

    override fun invoke(unused: Any?): Any? = null
}
