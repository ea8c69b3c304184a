/*
 * Turns a position into mapper(list[index]), so an element mapper can serve as a per-index lookup.
 */
package app.workout.ui

class IndexedItemMapper<T>(
    val list: List<T>,
    val mapper: (T) -> Any?,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = mapper(list[index])
}
