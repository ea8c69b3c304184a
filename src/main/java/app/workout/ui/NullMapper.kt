/*
 * A singleton mapper that ignores its argument and always returns null.
 */
package app.workout.ui

object NullMapper : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = null
}
