/*
 * A do-nothing callback; @JvmField exposes INSTANCE as a static field.
 */
package app.restTime

class EmptyCallback : () -> Unit {
    override fun invoke() {
        // Do nothing
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyCallback()
    }
}
