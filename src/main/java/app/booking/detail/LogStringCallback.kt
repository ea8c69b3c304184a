/*
 * A string callback whose body is empty, so calls have no effect.
 */
package app.booking.detail

object LogStringCallback : Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
