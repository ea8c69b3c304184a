/*
 * Selector that ignores its item and always returns null.
 */
package app.invite

internal object NullKeySelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
