/*
 * Runs QrActivity against the test backend and drives its QR countdown by advancing the main
 * looper's clock. The screen shows the seconds left as minutes and seconds. Its Update QR button
 * stays disabled until the count reaches zero. Pausing the activity stops the count, and resuming
 * it brings a new QR.
 */
package app.qrcode

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.qr.ui.QrActivity
import kotlinx.coroutines.runBlocking
import app.qr.GetQrWithTimeOfLifeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import repository.SettingsRepository
import storage.AuthStore
import androidx.test.core.app.ApplicationProvider
import java.time.Duration

/** The member's access QR with its time to live, as QrActivity shows it from the tab headers' QR button. */
@RunWith(AndroidJUnit4::class)
class QrScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(ApplicationProvider.getApplicationContext()).token = "session-ana"
        runBlocking { GlobalContext.get().get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Moves Robolectric's clock forward by the given number of seconds and runs every main-looper
     * task due in that span. It then lets Compose settle so that the new count is on screen.
     */
    private fun idle(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        compose.waitForIdle()
    }

    @Test fun theQrCountsDownAndIsRenewedOnlyOnceItHasExpired() {
        Robolectric.buildActivity(QrActivity::class.java).setup()
        waitForText("00' 30''")
        compose.onNodeWithText("Update QR").assertIsNotEnabled()
        idle(10)
        waitForText("00' 20''")
        // A 30-second count, after 10 seconds and then 21 more, would fall below zero, but the
        // label stops at 00' 00''.
        idle(21)
        waitForText("00' 00''")
        // Once the QR has expired the button is enabled, and a click fetches a new QR. The new
        // count starts again at 30 and disables the button.
        compose.onNodeWithText("Update QR").assertIsEnabled().performClick()
        waitForText("00' 30''")
        compose.onNodeWithText("Update QR").assertIsNotEnabled()
    }

    @Test fun theCountdownStopsWhileTheScreenIsPausedAndANewQrComesOnResume() {
        val controller = Robolectric.buildActivity(QrActivity::class.java).setup()
        waitForText("00' 30''")
        idle(5)
        waitForText("00' 25''")
        val store = controller.get().viewModelStore
        // The activity's view model is found by its type in its ViewModelStore, so the test needs
        // no store key.
        val viewModel = store.keys().map { store[it] }.filterIsInstance<GetQrWithTimeOfLifeViewModel>().single()
        controller.pause()
        idle(10)
        // Pausing drops the timer, so ten seconds of looper time leave the count at 25.
        assertNull(viewModel.countDownTimer)
        assertEquals(25L, viewModel.uiState.value.secondsLeft)
        controller.resume()
        waitForText("00' 30''")
    }
}
