/*
 * Checks GetQrAuthDynamicViewModel against the test backend. requestQrDynamic turns loading on at
 * once, then fills uiState with either a decoded QR bitmap or the error flag. The bitmap is fed to
 * QrDialog through collectAsState. setUp stores a session token and fetches settings before each
 * view model is taken from Koin.
 */
package app.qr

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.qr.dialog.QrDialog
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import repository.SettingsRepository
import storage.AuthStore

/** The member's dynamic authentication QR, from the platform, shown in the QR dialog. */
@RunWith(AndroidJUnit4::class)
class GetQrAuthDynamicViewModelTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val koin get() = GlobalContext.get()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(ApplicationProvider.getApplicationContext()).token = "session-ana"
        runBlocking { koin.get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun theDynamicQrIsDecodedAndShownInTheDialog() {
        val viewModel = koin.get<GetQrAuthDynamicViewModel>()
        viewModel.requestQrDynamic()
        // The flag is read straight after the call, so the request must set loading before it
        // returns.
        assertTrue(viewModel.uiState.value.loading)
        // The wait needs a decoded bitmap, not only the end of loading; showError is checked
        // afterwards.
        runUntil { !viewModel.uiState.value.loading && viewModel.uiState.value.qr != null }
        assertFalse(viewModel.uiState.value.showError)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val state by viewModel.uiState.collectAsState()
            // visible is fixed to true and dismissing does nothing, so the dialog stays up for the
            // text check below.
            QrDialog(visible = true, qrBitmap = state.qr, onDismiss = {})
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("QR code").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun anExpiredSessionShowsAnErrorAndNoQr() {
        // The token is replaced after setUp's settings fetch, so only the QR request sees the
        // expired session.
        AuthStore(ApplicationProvider.getApplicationContext()).token = "session-expired"
        val viewModel = koin.get<GetQrAuthDynamicViewModel>()
        viewModel.requestQrDynamic()
        runUntil { viewModel.uiState.value.showError }
        assertNull(viewModel.uiState.value.qr)
    }
}
