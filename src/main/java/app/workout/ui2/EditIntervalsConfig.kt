/*
 * Holds the intervals dialog settings; only showDialog is a constructor property, so copy and
 * component functions cover it alone, while the hand-written equality, hash and text also include
 * the three timing fields.
 */
package app.workout.ui2

internal data class EditIntervalsConfig(
    val showDialog: Boolean = false
) {
    val executeTime: Int = 0
    val restTime: Int = 0
    val repetitions: Int = 0

    // Equality, hash and text also cover the timing fields declared in the body.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditIntervalsConfig) return false
        if (showDialog != other.showDialog) return false
        if (executeTime != other.executeTime) return false
        if (restTime != other.restTime) return false
        return repetitions == other.repetitions
    }

    /**
     * Combines the fields in declaration order with multiplier 31, e.g. true, 0, 0, 0 gives 29791.
     */
    override fun hashCode(): Int =
        (((if (showDialog) 1 else 0) * 31 + executeTime) * 31 + restTime) * 31 + repetitions

    override fun toString(): String =
        "EditIntervalsConfig(showDialog=$showDialog, executeTime=$executeTime, restTime=$restTime, repetitions=$repetitions)"
}
