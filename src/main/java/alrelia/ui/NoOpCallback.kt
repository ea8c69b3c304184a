/*
 * A zero-argument callback that does nothing, passed to the disabled validate button.
 */
package alrelia.ui

object NoOpCallback : () -> Unit {
    override operator fun invoke() = Unit
}
