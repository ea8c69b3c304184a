/*
 * A zero-argument callback that does nothing, used by the validated button.
 */
package alrelia.ui

object NoOpAction : () -> Unit {
    override operator fun invoke() = Unit
}
