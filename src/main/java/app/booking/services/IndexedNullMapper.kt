/*
 * Maps an index to transform(items[index]). The transform is always the NullMapper object, so
 * every in-range index yields null.
 */
package app.booking.services

import kotlin.jvm.internal.Lambda

class IndexedNullMapper(items: ArrayList<*>, transform: NullMapper) : Lambda<Any?>(1), Function1<Int, Any?> {
    val transform: (Any?) -> Any? = transform
    val items: List<*> = items

    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        return transform(item)
    }
}
