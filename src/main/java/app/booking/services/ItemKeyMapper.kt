/*
 * Turns a list index into mapper's result for the element at that index.
 */
package app.booking.services

import kotlin.jvm.internal.Lambda

class ItemKeyMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?,
) : Lambda<Any?>(1), (Int) -> Any? {

    override fun invoke(index: Int): Any? = mapper(items[index])
}
