/*
 * A singleton one-argument function that discards its input and returns null.
 */
package app.booking.services

import kotlin.jvm.internal.Lambda

object NullMapper : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return null
    }
}
