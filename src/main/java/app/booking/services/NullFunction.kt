/*
 * Singleton function object that ignores its argument and always returns null.
 */
package app.booking.services

object NullFunction : (Any?) -> Nothing? {
    override operator fun invoke(p1: Any?): Nothing? = null
}
