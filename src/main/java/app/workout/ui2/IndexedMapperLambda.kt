/*
 * Returns mapper's result for items[p1]; an out-of-range index throws.
 */
package app.workout.ui2

internal class IndexedMapperLambda(
    private val items: List<Any>,
    mapper: NullItemMapper
) : (Int) -> Any? {
    private val mapper: (Any) -> Any? = mapper

    override fun invoke(p1: Int): Any? {
        return mapper(items[p1])
    }
}
