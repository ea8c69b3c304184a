package app.ui.editparams

// Click handler that does nothing
object NoOp : Function0<Unit> {
    /**
     * One shared instance, so every caller passes the same handler reference.
     */
    override fun invoke() {}
}
