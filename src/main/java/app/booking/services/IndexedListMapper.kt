/*
 * Maps a list index to transform(items[index]). An index outside items throws
 * IndexOutOfBoundsException.
 */
package app.booking.services

import kotlin.jvm.internal.Lambda

class IndexedListMapper(val items: List<*>, transform: NullResultFunction) : Lambda<Any?>(1), Function1<Int, Any?> {
    val transform: (Any?) -> Any? = transform

    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return transform(item)
    }
}
