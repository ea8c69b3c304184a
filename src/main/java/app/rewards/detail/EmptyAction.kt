package app.rewards.detail

/** Click handler that does nothing. */
object EmptyAction : () -> Unit {
    /**
     * Empty body: the points card passes this so tapping it has no effect.
     */
    override operator fun invoke() {
    }
}
