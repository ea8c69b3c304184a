/*
 * A function object that ignores its single argument and always returns null.
 */
package app.booking.services

import kotlin.jvm.internal.Lambda

object NullKeyFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return null
    }
}
