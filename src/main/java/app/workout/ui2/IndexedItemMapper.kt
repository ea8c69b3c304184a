/*
 * Returns onItem applied to the item at a list position; an out-of-range index throws.
 */
package app.workout.ui2

class IndexedItemMapper(
    val items: List<Any?>,
    val onItem: (Any?) -> Any?
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return onItem.invoke(items[index])
    }
}
