package app.ui.dialog

/**
 * Passed to l2.b_2.a by ShowDialog; calling it has no effect.
 */
object NoOpAction : () -> Unit {
    override fun invoke() { /* do nothing */ }
}
