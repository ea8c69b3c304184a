/*
 * Plain JVM tests of EffortValueChangeLambda, built from an initial "7" with RPE effort and four
 * compose states it reads and writes. Each call passes a pair whose second element is the typed
 * text, and the tests read the flag, the value and the save permission back from the states. JUnit
 * creates a new instance per test, so every test starts from fresh states.
 */
package app.workout.ui2

import androidx.compose.runtime.mutableStateOf
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The edit-series dialog's effort field: an RPE above 10 is flagged and the change can't be saved. */
class EffortValueChangeLambdaTest {
    private val flagged = mutableStateOf(false)
    private val value = mutableStateOf<String?>("7")
    private val effort = mutableStateOf(WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT)
    private val canSave = mutableStateOf(false)
    /**
     * The effort state is passed in as well as the initial type, and a later test changes only the
     * state.
     */
    private val onChange = EffortValueChangeLambda("7", WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT, flagged, value, effort, canSave)

    @Test fun anRpeAboveTenIsFlagged() {
        onChange(false to "11")
        assertTrue(flagged.value)
        assertEquals("11", value.value)
        assertFalse(canSave.value)
    }

    @Test fun anRpeOfTenOrLessCanBeSaved() {
        onChange(false to "8")
        assertFalse(flagged.value)
        assertTrue(canSave.value)
    }

    @Test fun repsInReserveAreNotRangeChecked() {
        // Only the state changes here, not the constructor argument, so the lambda must read the
        // current type from the state. Example: "11" is flagged under RPE but accepted under reps
        // in reserve.
        effort.value = WorkoutEffortType.REPS_IN_RESERVE
        onChange(false to "11")
        assertFalse(flagged.value)
        assertTrue(canSave.value)
    }

    @Test fun textThatIsNotANumberIsFlagged() {
        // Text that does not parse as a number is treated like an out-of-range value: it is
        // flagged and cannot be saved.
        onChange(false to "ocho")
        assertTrue(flagged.value)
        assertFalse(canSave.value)
    }
}
