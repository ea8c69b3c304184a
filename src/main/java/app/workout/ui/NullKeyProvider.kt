/*
 * Key function that returns null for every input.
 */
package app.workout.ui

internal object NullKeyProvider : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? = null
}
