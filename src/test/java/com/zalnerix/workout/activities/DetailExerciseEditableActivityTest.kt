/*
 * Launches the editable exercise detail screen with a two-series exercise passed in the intent,
 * edits the second series through its Compose dialog, and checks the series returned on save. An
 * effort of 11 is shown to be rejected with a message and a disabled Confirm button, while 9
 * together with 6 repetitions is accepted. The first series must come back unchanged, and the
 * edited exercise returns under the same extra key it arrived with.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

@RunWith(AndroidJUnit4::class)
class DetailExerciseEditableActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    @Test fun editsASerieAndRefusesAnEffortAboveTen() {
        // The row clicked below is labelled from the second series' values: set 2, 8 reps, 65.0
        // kg, RPE 8.
        val exercise = WorkoutExerciseItem("ex-1", "Press de banca", 1,
            series = listOf(WorkoutSeries(1, 10, 60.0, 7, 90), WorkoutSeries(2, 8, 65.0, 8, 90)))
        val scenario = ActivityScenario.launchActivityForResult<DetailExerciseEditableActivity>(
            Intent(context, DetailExerciseEditableActivity::class.java)
                .putExtra("EXERCISE_SELECTED_KEY", exercise)
                .putExtra("WORKOUT_ORIGIN_ID_KEY", 1)
        )
        compose.onNodeWithText("Set 2: 8 reps · 65.0 kg · RPE 8").performClick()
        val rpe = compose.onNode(hasSetTextAction().and(hasText("RPE", substring = false)))
        rpe.performTextReplacement("11")
        compose.onNodeWithText("Perceived effort goes from 1 to 10.").assertExists()
        // Confirm stays disabled while the effort is out of range.
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        rpe.performTextReplacement("9")
        compose.onNode(hasSetTextAction().and(hasText("Repetitions"))).performTextReplacement("6")
        // Confirm closes the dialog and updates the series row.
        compose.onNodeWithText("Confirm").performClick()
        compose.onNodeWithText("Set 2: 6 reps · 65.0 kg · RPE 9").assertExists()

        // Save finishes the screen; ActivityScenario.result then waits for that finish.
        compose.onNodeWithText("Save").performClick()
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val edited = scenario.result.resultData.getSerializableExtra("EXERCISE_SELECTED_KEY") as WorkoutExerciseItem
        // Only the second series changes: repetitions go from 8 to 6 and RPE from 8 to 9.
        assertEquals(listOf(WorkoutSeries(1, 10, 60.0, 7, 90), WorkoutSeries(2, 6, 65.0, 9, 90)), edited.series)
    }
}
