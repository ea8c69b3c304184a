package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.training.trainingsession.activity.AddOrReplaceActivity
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import action.NavAction
import app.navigation.NavActionHandler
import viewmodel.AppViewModel
import org.robolectric.Shadows.shadowOf
import storage.AuthStore
import java.net.URL

@RunWith(AndroidJUnit4::class)
class CreateWorkoutActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Signs in before each test so that the screen opens for a known member.
     */
    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /** As the NavAction hub's OpenCreateWorkout opens it. */
    private fun open(): ActivityScenario<CreateWorkoutActivity> {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavActionHandler(home, GlobalContext.get().get<AppViewModel>())(NavAction.OpenCreateWorkout)
        // Launching for a result lets tests read the result code and data the screen finishes
        // with.
        return ActivityScenario.launchActivityForResult(shadowOf(home).nextStartedActivity)
    }

    /** Opens the exercise picker from the screen, lets [pick] choose in it and hands its answer back. */
    private fun pickExercise(scenario: ActivityScenario<CreateWorkoutActivity>, pick: (ActivityScenario<AddOrReplaceActivity>) -> Unit) {
        compose.onNodeWithText("Add exercise").performClick()
        lateinit var intent: Intent
        // The intent is read inside onActivity from the running activity's shadow; it is kept so
        // the answer can be delivered back against the same intent.
        scenario.onActivity { intent = shadowOf(it).nextStartedActivityForResult.intent }
        val picker = ActivityScenario.launchActivityForResult<AddOrReplaceActivity>(intent)
        pick(picker)
        // ActivityScenario.result waits for the picker to finish, so pick must end with a click
        // that finishes it.
        val answer = picker.result
        picker.close()
        // receiveResult delivers the picker's code and data as if the picker had returned to the
        // screen.
        scenario.onActivity { shadowOf(it).receiveResult(intent, answer.resultCode, answer.resultData) }
    }

    private fun ActivityScenario<AddOrReplaceActivity>.rows(text: String): List<View> {
        val found = ArrayList<View>()
        // findViewsWithText matches case-insensitively and by substring, which is why the exact
        // filter below follows.
        onActivity { it.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT) }
        // EditTexts are excluded so the search box holding the same word does not count as a row.
        return found.filter { it is TextView && it !is EditText && it.text.toString() == text }
    }

    @Test fun createsAWorkoutWithThePickedExercises() {
        val scenario = open()
        compose.onNodeWithText("My session").assertIsDisplayed()
        // onNode fails if more than one node has a set-text action, so the name field must be the
        // only editable node on the screen.
        compose.onNode(hasSetTextAction()).performTextReplacement("Piernas")
        pickExercise(scenario) { picker ->
            runUntil { picker.rows("Sentadilla").isNotEmpty() }
            // a typo finds nothing, and says so; the right word finds the exercise
            picker.onActivity { it.findViewById<EditText>(R.id.et_search_exercise).setText("Sentadila") }
            // A misspelt query leaves the empty-list message visible.
            picker.onActivity { assertEquals(View.VISIBLE, it.findViewById<View>(R.id.tv_is_empty_exercise_list).visibility) }
            picker.onActivity { it.findViewById<EditText>(R.id.et_search_exercise).setText("sentadilla") }
            // single() fails if the search leaves zero matching rows or more than one.
            picker.rows("Sentadilla").single().performClick()
        }
        pickExercise(scenario) { picker ->
            runUntil { picker.rows("Sentadilla").isNotEmpty() }
            // the mobility filter asks the bank for its exercises only
            compose.onNodeWithText("Mobility").performClick()
            // Waiting for Sentadilla to disappear confirms the list has reloaded for the filter
            // before a row is picked.
            runUntil { picker.rows("Sentadilla").isEmpty() && picker.rows("Plancha abdominal").isNotEmpty() }
            picker.rows("Plancha abdominal").single().performClick()
        }
        compose.onNodeWithText("Sentadilla").assertIsDisplayed()
        compose.onNodeWithText("Plancha abdominal").assertIsDisplayed()
        compose.onNodeWithText("Save").performClick()
        var finishing = false
        // The check throws as soon as the view model reports an error, so a failed save ends the
        // wait with a clear message instead of a timeout.
        compose.waitUntil(10_000) {
            scenario.onActivity { finishing = it.isFinishing; check(!it.viewModel.responseError.value) { "the save failed" } }
            finishing
        }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // The new workout's id comes back as a string extra and is used to fetch the stored
        // workout.
        val id = scenario.result.resultData.getStringExtra("workoutId")!!
        val stored = JsonParser.parseString(URL("http://127.0.0.1:8089/workout/v2/workouts/$id").readText()).asJsonObject
        assertEquals("Piernas", stored["name"].asString)
        // Order matters here: the details must be stored in the order they were picked.
        assertEquals(listOf("Sentadilla", "Plancha abdominal"), stored.getAsJsonArray("details").map { it.asJsonObject["name"].asString })
    }

    /**
     * NATIVE graphics mode makes Robolectric render real pixels, so the captured bitmap can be
     * inspected.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun thePickersChosenObjectiveKeepsItsLabelReadable() {
        pickExercise(open()) { picker ->
            runUntil { picker.rows("Sentadilla").isNotEmpty() }
            compose.onNodeWithText("Mobility").performClick()
            runUntil { picker.rows("Sentadilla").isEmpty() && picker.rows("Plancha abdominal").isNotEmpty() }
            // the chosen objective's button is filled white: its label is drawn dark on it
            val button = compose.onNodeWithText("Mobility").captureToImage().asAndroidBitmap()
            // Passes if any pixel has a red channel below 0x80, meaning at least one dark pixel
            // sits on the white fill.
            assertTrue((0 until button.width).any { x -> (0 until button.height).any { y -> android.graphics.Color.red(button.getPixel(x, y)) < 0x80 } })
            // Picking a row finishes the picker so that pickExercise can collect its result.
            picker.rows("Plancha abdominal").single().performClick()
        }
    }

    @Test fun aWorkoutWithoutANameIsNotSaved() {
        val scenario = open()
        // A name of only spaces is expected to be refused, just like an empty name.
        compose.onNode(hasSetTextAction()).performTextReplacement("  ")
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("The workout could not be saved.").fetchSemanticsNodes().isNotEmpty() }
        // The screen stays open after the refused save.
        scenario.onActivity { assertFalse(it.isFinishing) }
    }

    @Test fun filtersTheExercisePickByTags() {
        val scenario = open()
        compose.onNodeWithText("Filter by tags").performClick()
        lateinit var filterIntent: Intent
        scenario.onActivity { filterIntent = shadowOf(it).nextStartedActivityForResult.intent }
        // Only the intent's target class is checked here; the filter screen is launched separately
        // below.
        assertEquals(FilterByWorkoutsActivity::class.java.name, filterIntent.component!!.className)

        val filter = ActivityScenario.launchActivityForResult<FilterByWorkoutsActivity>(filterIntent)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Cardio").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Fuerza").performClick()
        compose.onNodeWithText("Cardio").performClick()
        // "all tags" leaves no other tag chosen
        compose.onNodeWithText("All").performClick()
        // After All has cleared the other tags, Cardio is chosen again, so Cardio alone should
        // come back.
        compose.onNodeWithText("Cardio").performClick()
        compose.onNodeWithText("Confirm").performClick()
        val answer = filter.result
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        val chosen = answer.resultData.getParcelableExtra<FilterConfigData>("FILTER_CONFIG")!!
        assertEquals(listOf("Cardio"), chosen.filterSelected.map { it.tag })

        filter.close()
        // Hands the filter result back; the chosen tag should then show on the create screen.
        scenario.onActivity { shadowOf(it).receiveResult(filterIntent, Activity.RESULT_OK, answer.resultData) }
        compose.onNodeWithText("Cardio").assertIsDisplayed()
    }

    @Test fun picksTheWorkoutImageOnceStorageAndCameraAreAllowed() {
        // Both permissions are granted before opening, so the image click goes straight to the
        // content chooser.
        shadowOf(context).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        val scenario = open()
        compose.onNodeWithText("Image").performClick()
        lateinit var picker: Intent
        scenario.onActivity { picker = shadowOf(it).nextStartedActivityForResult.intent }
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
        val image = android.net.Uri.parse("content://media/external/images/7")
        scenario.onActivity {
            // The view model's photo is read in the same onActivity block, right after the result
            // is delivered.
            shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(image))
            assertEquals(image, it.viewModel.photo.value)
        }
    }
}
