/*
 * Internal string callback that takes a value and ignores it.
 */
package app.booking.detail

internal object IgnoreStringCallback : Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
