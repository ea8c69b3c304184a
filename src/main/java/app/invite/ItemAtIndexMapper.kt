/*
 * Maps a list index to the selector's value for the item at that index.
 */
package app.invite

internal class ItemAtIndexMapper(
    private val items: List<Any?>,
    private val keySelector: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return keySelector(item)
    }
}
