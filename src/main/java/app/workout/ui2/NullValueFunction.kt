package app.workout.ui2

/**
 * Función que siempre devuelve null.
 */
class NullValueFunction : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = null

    companion object {
        /**
         * One shared instance is enough because the function keeps no state.
         */
        @JvmField
        val instance = NullValueFunction()
    }
}
