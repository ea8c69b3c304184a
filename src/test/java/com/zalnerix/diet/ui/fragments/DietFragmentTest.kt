/*
 * Checks the today's-diet screen by running DietActivity under Robolectric and reading its Compose
 * content, against BackendStandIn started from an edited copy of the seed JSON. start() can change
 * the seeded diet's workoutDays, saves the copy, starts the backend and stores the session token.
 * openDiet() then loads settings, opens DietActivity through NavActionHandler's OpenDiet action
 * and waits for dietTodayFragment. Tests compare the screen with what today() reads back through
 * DietRepository. start must run before openDiet, and tearDown stops Koin and the backend after
 * each test.
 */
package com.zalnerix.diet.ui.fragments

import android.app.Activity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import action.NavAction
import app.navigation.NavActionHandler
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.navController
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.diet.ui.activities.DietActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.DietRepository
import repository.SettingsRepository
import result.Result
import storage.AuthStore
import viewmodel.AppViewModel
import java.io.File
import java.time.LocalDate

/** Today's diet (diet_graph's dietTodayFragment) for Ana, who gave the diet's consent and has a diet (seed). */
@RunWith(AndroidJUnit4::class)
class DietFragmentTest {
    /**
     * An empty rule launches no activity of its own; it finds Compose content in whatever activity
     * Robolectric has set up.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Koin is stopped so the next test's app start can register its modules again without a clash.
     */
    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /** The seed, with Ana's diet training on [workoutDays] (ISO weekdays) when given. */
    private fun start(workoutDays: List<Int>? = null) {
        // The seed is parsed again on each call, so one test's edits never carry into another.
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        // Null keeps the seed's own days. A list replaces the workoutDays of diet "1" of member
        // "1"; for example (1..7) makes every weekday a workout day.
        workoutDays?.let { days ->
            seed.getAsJsonObject("dietMembers").getAsJsonObject("1").getAsJsonObject("diets").getAsJsonObject("1")
                .add("workoutDays", JsonArray().apply { days.forEach { add(it) } })
        }
        // The edited seed goes to its own file under target, so the shared seed stays unchanged.
        BackendStandIn.start(File("target/seed-diet-today.json").apply { writeText(seed.toString()) })
        AuthStore(context).token = "session-ana"
    }

    /** As the NavAction hub's OpenDiet opens the diet, which passes the consent on to today's diet. */
    private fun openDiet(): DietActivity {
        // Settings are fetched and awaited before the handler runs, so anything it reads from them
        // is already loaded.
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        // A bare Activity acts as the launcher; Robolectric records the intent the handler starts
        // rather than running it, and that intent is replayed into DietActivity below.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavActionHandler(home, GlobalContext.get().get<AppViewModel>())(NavAction.OpenDiet(null))
        val activity = Robolectric.buildActivity(DietActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Nothing can be asserted until navigation has settled on today's diet.
        runUntil { activity.navController.currentDestination?.id == R.id.dietTodayFragment }
        return activity
    }

    /**
     * A Failure result makes the cast throw, which fails the calling test.
     */
    private fun today(): DietViewData = runBlocking {
        (GlobalContext.get().get<DietRepository>().getDiet(LocalDate.now().toString()) as Result.Success).value
    }

    @Test fun theDietShowsTodaysMenuWithItsKcalDoneAndObjective() {
        start()
        val activity = openDiet()
        // No previous entry means today's diet replaced the graph's start destination instead of
        // being stacked on top of it.
        assertEquals(null, activity.navController.previousBackStackEntry)
        // Ana's diet trains on Mondays, Wednesdays and Fridays: the workout day's menu, else the rest day's.
        val workoutDay = LocalDate.now().dayOfWeek.value in listOf(1, 3, 5)
        // Only the expected menu title, kcal objective and first intake change with the branch;
        // for example, on a Wednesday dayOfWeek.value is 3, which selects the workout day's
        // triple.
        val (menu, objective, first) = if (workoutDay) Triple("Workout day menu", "2000", "Oatmeal and fruit")
            else Triple("Rest day menu", "1800", "Yogurt and nuts")
        // The data arrives asynchronously, so this polls; runCatching turns a failed assertion
        // into false until the first intake is shown.
        runUntil { runCatching { compose.onNodeWithText(first).assertIsDisplayed() }.isSuccess }
        compose.onNodeWithText(menu).assertIsDisplayed()
        compose.onNodeWithText(objective).assertIsDisplayed()
        // With nothing validated in the seed, the kcal done reads 0.
        compose.onNodeWithText("0").assertIsDisplayed()
    }

    @Test fun anIntakeIsChangedForItsAlternativeAndValidatedIntoTheKcalDone() {
        // Making all seven days workout days keeps the test independent of the weekday it runs on.
        start(workoutDays = (1..7).toList())
        openDiet()
        runUntil { runCatching { compose.onNodeWithText("Oatmeal and fruit").assertIsDisplayed() }.isSuccess }

        // Changing intake 101 puts its alternative in its place; the stored list checked at the
        // end has 111 in that first slot.
        compose.onNodeWithTag("change_101").performClick()
        runUntil { runCatching { compose.onNodeWithText("Wholemeal toast and eggs").assertIsDisplayed() }.isSuccess }

        compose.onNodeWithTag("validate_102").performClick()
        runUntil { runCatching { compose.onNodeWithText("Eaten").assertIsDisplayed() }.isSuccess }
        // 800 is the kcal total after validating intake 102, and the repository check below shows
        // the same figure.
        compose.onNodeWithText("800").assertIsDisplayed()
        val menu = today().menuDiet!!.workoutDiet
        assertEquals(800.0, menu.kcalsCompleted, 0.0)
        // The list keeps its order, so the alternative stays where the intake it replaced was, and
        // only 102 is validated.
        assertEquals(listOf(111 to false, 102 to true, 103 to false), menu.intakes.map { it.idIntake to it.validated })
    }
}
