/*
 * Tests the workout detail screen against the BackendStandIn server. The screen is reached either
 * through the home's NavActionHandler or launched directly with a "workoutId" extra. One test
 * toggles the favourite flag and validates the workout with an effort value, then checks both
 * changes in the stored workout JSON. The other opens the super-serie reorder screen for a result
 * and hands that result back by hand through Robolectric. It then waits until the exercises are
 * drawn in the new order.
 */
package com.zalnerix.workout.activities

import action.NavAction
import android.content.Intent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavActionHandler
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.SettingsRepository
import storage.AuthStore
import viewmodel.AppViewModel
import java.net.URL

/** The workout the home's training-plan card opens (NavAction.OpenWorkoutDetail). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1500dp")
class SeeWorkoutActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        // Settings are fetched before any screen starts, so the screens read already-loaded
        // settings.
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /** The workout as the stand-in keeps it. */
    private fun stored(id: String): JsonObject =
        JsonParser.parseString(URL("http://127.0.0.1:8089/workout/v2/workouts/$id").readText()).asJsonObject

    @Test fun theAssignedWorkoutIsMarkedFavouriteAndValidatedWithItsEffort() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The handler is invoked directly with the action, so only the Intent it starts is tested
        // here, not the home's card.
        NavActionHandler(home.get(), AppViewModel(GlobalContext.get().get()))(NavAction.OpenWorkoutDetail("w-101"))
        val intent = shadowOf(home.get()).nextStartedActivity
        home.pause().stop().destroy() // only the started screen stays on show
        // The handler must start SeeWorkoutActivity, and that same intent, extras included, is
        // what gets launched next.
        assertEquals(SeeWorkoutActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<SeeWorkoutActivity>(intent)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Fuerza tren superior").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Superserie 1").assertExists()

        // onNode fails unless exactly one node matches, so the favourite toggle must be the only
        // toggleable node on screen.
        compose.onNode(isToggleable()).performClick()
        // The favourite change is saved asynchronously, so the stored JSON is polled until it
        // reflects the toggle.
        runUntil { stored("w-101")["isFavorite"].asBoolean }

        // The effort field must be the only editable text node; "8" is the effort sent with the
        // validation.
        compose.onNode(hasSetTextAction()).performTextInput("8")
        compose.onNodeWithText("Validate").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Workout validated").fetchSemanticsNodes().isNotEmpty() }
        // The success message appears only after the server accepts, so the stored flag is read
        // once, without polling.
        assertTrue(stored("w-101")["isValidated"].asBoolean)
    }

    /** Superserie 1 of Ana's workout, put in another order on the reorder screen, comes back in it. */
    @Test fun aSuperSerieIsPutInAnotherOrder() {
        val scenario = ActivityScenario.launch<SeeWorkoutActivity>(Intent(context, SeeWorkoutActivity::class.java).putExtra("workoutId", "w-101"))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Superserie 1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Superserie 1").performClick()
        lateinit var intent: Intent
        // Clicking the super-serie card starts the reorder screen for a result; the intent is kept
        // so that receiveResult can match it later.
        scenario.onActivity { intent = shadowOf(it).nextStartedActivityForResult.intent }
        // Launching for a result lets reorder.result return what the screen sets when it finishes.
        val reorder = ActivityScenario.launchActivityForResult<ReorderableSuperSerieActivity>(intent)
        reorder.onActivity {
            // the member drags the second exercise onto the first, through the screen's touch helper
            val list = it.findViewById<RecyclerView>(R.id.recycler_view)
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
                .get(list.getItemDecorationAt(0)) as ItemTouchHelper.Callback
            // Same drag as in the reorder screen's own test: adapter position 2 onto position 1
            // swaps the two exercises.
            callback.onMove(list, list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(1)!!)
        }
        compose.onNodeWithText("Confirm").performClick()
        // getResult waits until the reorder screen has finished after Confirm.
        val answer = reorder.result
        reorder.close()
        // Robolectric does not deliver the result to the caller by itself, so it is handed over
        // against the original intent.
        scenario.onActivity { shadowOf(it).receiveResult(intent, answer.resultCode, answer.resultData) }
        // A smaller top is higher on screen, so the comparison below holds only once the list is
        // redrawn in the new order.
        fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
        compose.waitUntil(10_000) { top("Elevaciones laterales") < top("Press militar") }
    }
}
