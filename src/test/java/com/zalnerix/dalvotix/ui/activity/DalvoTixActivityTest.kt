/*
 * Tests the center's virtual class catalogue, opened through NavActionHandler. `start` extends the
 * seed data with an extra category, starts the backend with that seed, and loads settings with a
 * valid session. It then stores the session under test, which may be null. `openCatalogue` checks
 * that the handler targets DalvoTixActivity and launches it through ActivityScenario. The tests
 * wait up to 30 seconds for each text, because the list loads from the backend.
 */
package com.zalnerix.dalvotix.ui.activity

import action.NavAction
import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavActionHandler
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.proyecto.gymbody.tgcustom.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.SettingsRepository
import storage.AuthStore
import storage.CenterPreferences
import viewmodel.AppViewModel
import java.io.File

/** The center's virtual classes as the NavAction hub opens them (NavAction.OpenDalvoTix). */
@RunWith(AndroidJUnit4::class)
class DalvoTixActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The seed with a second category whose class has an accented title. */
    private fun start(session: String?) {
        // The seed under center 3001 gets a category whose only video has an accented title, so
        // accent-insensitive search can be tested.
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        seed.getAsJsonObject("virtualClasses").getAsJsonArray("3001").add(JsonParser.parseString(
            """{"name": "Pilates", "videos": [{"idVideo": 12, "title": "Pilates Básico", "url": "http://127.0.0.1:8089/videos/12"}]}"""))
        // The changed seed is written to a separate file so that the shared seed stays unchanged.
        BackendStandIn.start(File("target/seed-dalvotix.json").apply { writeText(seed.toString()) })
        // A valid session is needed so that the settings fetch below succeeds, whatever session is
        // tested afterwards.
        AuthStore(context).token = "session-ana"
        CenterPreferences(context).saveCenterId("3001") // the member's center, kept at sign-in
        // Settings are loaded into Koin's repository before the catalogue opens.
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
        // Now the session under test is stored, which may be null.
        AuthStore(context).token = session
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun openCatalogue(): ActivityScenario<DalvoTixActivity> {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavActionHandler(home, GlobalContext.get().get<AppViewModel>())(NavAction.OpenDalvoTix)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(DalvoTixActivity::class.java.name, intent.component!!.className)
        // ActivityScenario launches the captured intent and gives access to the activity through
        // onActivity.
        return ActivityScenario.launch(intent)
    }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test fun theCatalogueListsTheClassesItsSearchIgnoresAccentsAndATapOpensTheDetail() {
        start("session-ana")
        openCatalogue().onActivity { activity ->
            waitFor("Yoga | Principiante")
            compose.onNodeWithText("Yoga").assertExists()
            compose.onNodeWithText("Pilates").assertExists()
            compose.onNodeWithText("Pilates Básico").assertExists()

            // An upper-case query without the accent still matches the accented title, and the
            // unrelated Yoga entry drops out.
            compose.onNode(hasSetTextAction()).performTextInput("BASICO")
            waitFor("Pilates Básico")
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Yoga | Principiante").fetchSemanticsNodes().isEmpty() }
            compose.onNode(hasSetTextAction()).performTextReplacement("zumba")
            waitFor("No results match your search")
            // A lower-case accented query finds the same class.
            compose.onNode(hasSetTextAction()).performTextReplacement("básico")
            waitFor("Pilates Básico")
            // Clearing the query brings back the full list.
            compose.onNode(hasSetTextAction()).performTextReplacement("")

            waitFor("Yoga | Principiante")
            compose.onNodeWithText("Yoga | Principiante").performClick()
            // Tapping a class opens its detail, identified by its button text and the seeded
            // description.
            waitFor("Validate class")
            compose.onNodeWithText("Sesión suave").assertExists()
            // Back from the detail returns to the full catalogue.
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor("Pilates Básico")
            compose.onNodeWithText("Yoga | Principiante").assertExists()
        }
    }

    @Test fun withoutASessionTheCatalogueShowsTheError() {
        start(session = null)
        openCatalogue().onActivity {
            // With no stored session, the catalogue shows its error text instead of the list.
            waitFor("No session")
        }
    }
}
