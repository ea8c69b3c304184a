/*
 * Tests the home tab's content for the members signed in as session-ana and session-leo. Each test
 * builds HomeActivity with Robolectric after storing the session token. It waits for the sections
 * loaded from BackendStandIn, then taps cards and checks the activity each one starts or the
 * navigation route it reaches. A last test rebuilds the home to check that an ad already shown is
 * not shown again.
 */
package home

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import storage.AuthStore

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1200dp")
class TabHomeContentTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * The token is written before the activity is built, since the home loads the member's data as
     * it starts.
     */
    private fun startHome(session: String = "session-ana"): ActivityController<HomeActivity> {
        AuthStore(context).token = session
        return Robolectric.buildActivity(HomeActivity::class.java, Intent(context, HomeActivity::class.java)).setup()
    }

    /**
     * Unlike onNodeWithText, this returns false when nothing matches instead of failing, so it can
     * be used inside waits and in the closing assertion.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test fun theDiaryShowsTheMembersSections() {
        val activity = startHome().get()
        // All four sections must have loaded before any card is tapped.
        compose.waitUntil(10_000) { shown("Fuerza tren superior") && shown("64.5 kg") && shown("New") && shown("Summer challenge") }
        compose.onNodeWithText("5 exercises").performClick()
        val workout = shadowOf(activity).nextStartedActivity
        assertEquals("com.zalnerix.workout.activities.SeeWorkoutActivity", workout.component?.className)
        assertEquals("w-101", workout.getStringExtra("workoutId"))
        compose.onNodeWithText("Chat with your trainers").performClick()
        compose.waitForIdle()
        // The chat card changes the home's own navigation route and starts no other activity.
        assertEquals("tabChat", activity.navController.currentDestination?.route)
    }

    /** Leo has neither a routine nor a workout assigned, only a program: its card opens the program. */
    @Test fun aMemberWithOnlyAProgramOpensItFromTheTrainingPlanCard() {
        val activity = startHome("session-leo").get()
        compose.waitUntil(10_000) { shown("Programa 8 semanas") }
        compose.onNodeWithText("Programa 8 semanas").performClick()
        val program = shadowOf(activity).nextStartedActivity
        assertEquals("com.zalnerix.workout.activities.ProgramsActivity", program.component?.className)
        // The program card passes the program id as the string "201" under "programId".
        assertEquals("201", program.getStringExtra("programId"))
    }

    @Test fun theAssistantCardShowsTheTasksDoneAndOpensTheAssistant() {
        val activity = startHome().get()
        compose.waitUntil(10_000) { shown("1 of 3 tasks completed") }
        // "34%" is asserted exactly as the card renders it next to "1 of 3 tasks completed".
        compose.onNodeWithText("34%").assertExists()
        compose.onNodeWithText("Your first steps").performClick()
        val assistant = shadowOf(activity).nextStartedActivity
        assertEquals("com.zalnerix.bravevan.ui.activities.BraveVanActivity", assistant.component?.className)
    }

    @Test fun anAdIsShownOncePerId() {
        val first = startHome()
        compose.waitUntil(10_000) { shown("Summer challenge") }
        // The first home is destroyed, so only the second one's content is searched below.
        first.pause().stop().destroy()
        startHome()
        compose.waitUntil(10_000) { shown("64.5 kg") }
        // Waiting for idle after the weight shows gives the ad time to appear if it were going to.
        compose.waitForIdle()
        assertFalse("the ad is not shown again", shown("Summer challenge"))
    }
}
