/*
 * A callback that takes one Int and ignores it, used for tab clicks.
 */
package alrelia.ui

object NoOpIntAction : (Int) -> Unit {
    override operator fun invoke(p1: Int) = Unit
}
