/*
 * Reads list[index] and hands it to NullMapper, so each call that finds an element returns null.
 */
package app.workout.ui

class NullableIndexedMapper(
    val list: ArrayList<*>,
    val mapper: NullMapper,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = mapper(list[index])
}
