/*
 * Renders the training-plan home section by itself inside a HomeActivity, once that activity has
 * loaded Ana's settings from BackendStandIn. setContent replaces the home screen's content with
 * only showHomeTabSection. Its navigation lambdas record strings, so the test checks which
 * callback each click reached and in what order.
 */
package ui.home

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.customapp.HomeTabSection
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1200dp")
class HomeSectionsKtTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /** Ana has no routine (error 1001), so the section falls back to the workout assigned to her. */
    @Test fun theTrainingPlanSectionShowsTheAssignedWorkoutWhenThereIsNoRoutine() {
        AuthStore(context).token = "session-ana"
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup().get()
        // the member's settings are in once the home screen has taken the center's colour
        compose.waitUntil(10_000) { home.colorCustom.value != Color(context.getColor(R.color.corporate_color)) }
        val opened = mutableListOf<String>()
        // The activity stays as host and keeps the settings it has loaded; only its content is
        // replaced.
        home.setContent {
            showHomeTabSection(
                section = HomeTabSection(name = "Your training", button1Text = "Choose another workout"),
                colorChallenge = 0xFF00897B,
                contentColor = 0xFFFFFFFF,
                navToWorkoutAssigned = { opened += "workout $it" },
                navToProgramAssigned = { opened += "program $it" },
                navToRoutineAssigned = { opened += "routine" },
                onClickGoToSelectWorkout = { opened += "select" }
            )
        }
        // The workout comes from the backend, so the test waits for its name before checking the
        // card.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Fuerza tren superior").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Your training").assertExists()
        compose.onNodeWithText("5 exercises").assertExists()
        compose.onNodeWithText("Fuerza tren superior").performClick()
        // the center lets members assign themselves a workout, so the button is there
        compose.onNodeWithText("Choose another workout").performClick()
        // The card click passes the workout id w-101, and the button click comes after it.
        assertEquals(listOf("workout w-101", "select"), opened)
    }
}
