/*
 * Drives the two TOTP view models against the local backend that BackendStandIn starts with member
 * 1 signed in. The instructions view model must load a manual code, or flag an error, before the
 * code form is used. The form then gets a wrong code and then the real one. Between steps, the
 * backend's test endpoint is read to choose a code that cannot match, to take the current valid
 * code, and to check the enabled flag after each attempt.
 */
package quabevik.viewmodels

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.net.URL

/** TOTP two-factor setup for the signed-in member: the instructions, then the code check. */
@RunWith(AndroidJUnit4::class)
class TotpSetupTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Reads the backend's test endpoint for member 1 as raw text. The checks below match
     * substrings, so they depend on its exact spacing, such as "\"enabled\": false".
     */
    private fun standIn() = URL("http://127.0.0.1:8089/test/login/totp-code?idUser=1").readText()

    @Test fun theInstructionsGiveTheQrAndCodeAndTheAuthenticatorsCodeTurnsTwoFactorOn() {
        val instructions = GlobalContext.get().get<AuthInstructionsViewmodel>()
        runUntil { instructions.uiStateFlow.value.let { it.manualCode != null || it.responseError } }
        assertFalse(instructions.uiStateFlow.value.responseError)
        assertNotNull(instructions.uiStateFlow.value.qrCode)

        val form = GlobalContext.get().get<AuthCodeFormViewmodel>()
        // The wrong code is "000000" unless the backend's current code is exactly that, in which
        // case "111111" is sent. This way the refusal can never come from a lucky match.
        form.validateAndSaveCodeTOTP("000000".let { if (standIn().contains("\"$it\"")) "111111" else it })
        // Waits for loading to end and for one of the two outcomes, so the assertions read the
        // settled state.
        runUntil { !form.uiStateFlow.value.loading && (form.uiStateFlow.value.responseError || form.uiStateFlow.value.showValidateDialog) }
        assertTrue("a wrong code is refused", form.uiStateFlow.value.responseError)
        assertTrue(standIn().contains("\"enabled\": false"))

        // Takes the six-digit code the backend holds at this moment. `!!` fails the test if no
        // "code" field is present.
        val code = Regex("\"code\": \"(\\d{6})\"").find(standIn())!!.groupValues[1]
        form.validateAndSaveCodeTOTP(code)
        runUntil { form.uiStateFlow.value.showValidateDialog }
        assertFalse(form.uiStateFlow.value.responseError)
        assertTrue(standIn().contains("\"enabled\": true"))
    }
}
