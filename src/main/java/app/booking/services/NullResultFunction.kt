/*
 * A shared function object that ignores its argument and always returns null.
 */
package app.booking.services

class NullResultFunction : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val instance: NullResultFunction = NullResultFunction()
    }
}
