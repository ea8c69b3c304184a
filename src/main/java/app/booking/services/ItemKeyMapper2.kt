/*
 * Turns an index into keyOf(items[index]). Because keyOf is NullKeyFunction, every in-range index
 * gives a null key.
 */
package app.booking.services

import kotlin.jvm.internal.Lambda

class ItemKeyMapper2(val items: List<*>, keyOf: NullKeyFunction) : Lambda<Any?>(1), Function1<Int, Any?> {
    val keyOf: (Any?) -> Any? = keyOf

    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return keyOf(item)
    }
}
