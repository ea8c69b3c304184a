package app.ui.editparams

// Forwards each invocation to the wrapped action.
class ForwardAction(val action: () -> Unit) : () -> Unit {

    /**
     * Each call runs the wrapped action once.
     */
    override fun invoke() {
        action()
    }
}
