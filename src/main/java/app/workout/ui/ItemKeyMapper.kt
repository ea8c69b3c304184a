/*
 * Gives a lazy list key for an index by applying keyMapper to that item.
 */
package app.workout.ui

internal class ItemKeyMapper(
    private val items: List<Any?>,
    private val keyMapper: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyMapper(items[index])
}
