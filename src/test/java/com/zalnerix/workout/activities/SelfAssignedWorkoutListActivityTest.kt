/*
 * Tests the list of workouts a member can pick. It is opened through the home's NavActionHandler
 * with OpenSelfAssignedWorkouts, and the intent it starts is launched in its own scenario. The
 * test waits for the workouts loaded from BackendStandIn, taps one, and checks that
 * SeeWorkoutActivity is started with that workout's id.
 */
package com.zalnerix.workout.activities

import action.NavAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavActionHandler
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The workouts to choose from, as the home's training-plan card opens them (NavAction.OpenSelfAssignedWorkouts). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1500dp")
class SelfAssignedWorkoutListActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    @Test fun theListShowsTheStoredWorkoutsAndATapOpensOne() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        NavActionHandler(home.get(), AppViewModel(GlobalContext.get().get()))(NavAction.OpenSelfAssignedWorkouts)
        val intent = shadowOf(home.get()).nextStartedActivity
        // The home is torn down so that the Compose lookups below find only the list screen's
        // content.
        home.pause().stop().destroy()
        assertEquals(SelfAssignedWorkoutListActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<SelfAssignedWorkoutListActivity>(intent).onActivity { list ->
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Cardio suave").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Fuerza tren superior").assertExists()
            compose.onNodeWithText("Cardio suave").performClick()
            val opened = shadowOf(list).nextStartedActivity
            assertEquals(SeeWorkoutActivity::class.java.name, opened.component!!.className)
            // The tapped row's workout id travels as the "workoutId" extra, the same key
            // SeeWorkoutActivity is launched with elsewhere.
            assertEquals("w-102", opened.getStringExtra("workoutId"))
        }
    }
}
