/*
 * Wraps a no-argument callback in a function object that forwards each invocation to it.
 */
package signup2

class CallbackAction(val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback.invoke()
}
