package app.workout.ui2

import kotlin.jvm.internal.Lambda

/**
 * Content-type lookup that always yields null, but an out-of-range index still throws.
 */
class IndexLookup(val items: List<*>): Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        // Reads the item at the index; no content type is given
        items[it]
        return null
    }
}
