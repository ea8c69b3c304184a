/*
 * Robolectric tests of AlreLiaDetailScreen against the backend BackendStandIn starts: a video must
 * be opened before its Validate class button works, and validation either lands on the backend or
 * shows a dialog that can be dismissed. setUp signs a member in by storing a token and a center
 * id, then loads settings before any screen is built. The tests read repositories from the global
 * Koin container, and each test gets its own start and stop of BackendStandIn.
 */
package alrelia.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.entities.api.VideoImage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.LocalDataStore
import repository.SettingsRepository
import result.Result
import storage.AuthStore
import storage.CenterPreferences
import java.time.Duration

/** A virtual class's detail: the video must be opened before it can be validated. */
@RunWith(AndroidJUnit4::class)
class AlreLiaDetailScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Built lazily, so the activity is only created and set up when a test first touches it, which
     * is after setUp.
     */
    private val controller by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup() }
    private val activity get() = controller.get()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        CenterPreferences(context).saveCenterId("3001") // the member's center, kept at sign-in
        // runBlocking makes the settings fetch finish before a test composes the screen.
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private val yoga = Video(11, "Yoga | Principiante", "Sesión suave", "http://127.0.0.1:8089/videos/11",
        image = VideoImage("http://127.0.0.1:8089/images/v-11.png"))

    /**
     * Reads the classes back through LocalDataStore and looks at video 11 in the first class; the
     * cast throws if the fetch failed, and first throws if there is no video 11.
     */
    private fun validatedOnTheStandIn(): Boolean = runBlocking {
        val classes = GlobalContext.get().get<LocalDataStore>().fetchDalvoTix() as Result.Success
        classes.value[0].categories.flatMap { it.videos }.first { it.idVideo == 11 }.isValidated
    }

    @Test fun openingTheVideoLetsTheMemberValidateIt() {
        activity.setContent { AlreLiaDetailScreen(onClickBack = {}, alreLia = yoga) }
        compose.onNodeWithText("Principiante").assertExists()
        compose.onNodeWithText("Sesión suave").assertExists()
        // Until the preview is opened, the button is shown but disabled.
        compose.onNodeWithText("Validate class").assertIsNotEnabled()

        compose.onNodeWithContentDescription("Video Preview").performClick()
        // Opening the preview must start an activity whose data is the video's URL.
        assertEquals("http://127.0.0.1:8089/videos/11", shadowOf(activity).nextStartedActivity.data.toString())
        // The button is enabled asynchronously, so the check is retried until it passes or 5
        // seconds have passed.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Validate class").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("Validate class").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Class validated").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(true, validatedOnTheStandIn())
        // back in the app after validating: the class stays validated
        controller.pause().resume()
        // Idling the main looper for 2 seconds lets any work started by the resume run before the
        // label is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.onNodeWithText("Class validated").assertExists()
    }

    @Test fun aFailedValidationShowsTheErrorDialog() {
        // The test expects the backend to refuse validation for video 99.
        activity.setContent { AlreLiaDetailScreen(onClickBack = {}, alreLia = yoga.copy(idVideo = 99)) }
        compose.onNodeWithContentDescription("Video Preview").performClick()
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Validate class").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("Validate class").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("The class could not be validated.").fetchSemanticsNodes().isNotEmpty() }
        // Try again closes the error dialog; the wait passes once its message is gone.
        compose.onNodeWithText("Try again").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("The class could not be validated.").fetchSemanticsNodes().isEmpty() }
        // Video 11 is what gets checked, so this confirms the failed attempt left the backend's
        // classes unvalidated.
        assertEquals(false, validatedOnTheStandIn())
    }
}
