/*
 * Returns itemContent applied to items[p1]; an index outside items throws.
 */
package app.workout.ui2

internal class IndexedItemLambda(
    private val items: List<Any>,
    itemContent: NullValueFunction
) : (Int) -> Any? {
    private val itemContent: (Any) -> Any? = itemContent

    override fun invoke(p1: Int): Any? {
        return itemContent(items[p1])
    }
}
