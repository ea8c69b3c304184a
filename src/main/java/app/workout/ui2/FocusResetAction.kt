package app.workout.ui2

private class FocusResetAction(
    private val focusManager: androidx.compose.ui.platform.m2_2?,
    private val stateHolder: z0.i_2
) : (d0.n0_2) -> Unit {
    /**
     * The argument is unused. The a() call is skipped when focusManager is null.
     */
    override fun invoke(it: d0.n0_2) {
        focusManager?.a()
        stateHolder.b(true)
    }
}
