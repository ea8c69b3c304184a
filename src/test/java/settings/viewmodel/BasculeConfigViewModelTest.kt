/*
 * Saves a scale profile through the scale view model and checks where it ends up: the saveResult
 * flow, the repository's saved flag in shared preferences, the stored config and the height in the
 * loaded settings. loadSettings() is called before the view model is taken from Koin, and again
 * after the save. A birthdate not in ISO date-time form is refused, leaving the flag unset and the
 * height at 165.
 */
package settings.viewmodel

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import com.zalnerix.settings.ui.loadSettings
import health.BasculeConfigRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import storage.AuthStore

/** The scale screen (BasculeConfigFragment) waits for the shared height dialog; its view model runs here as the screen drives it. */
@RunWith(AndroidJUnit4::class)
class BasculeConfigViewModelTest {
    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(ApplicationProvider.getApplicationContext()).token = "session-ana"
    }

    /**
     * Koin is stopped before the backend.
     */
    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * Reads the repository's boolean at its own key, defaulting to false when it was never
     * written.
     */
    private val saved get() = GlobalContext.get().get<BasculeConfigRepository>().configSavedPreference.let {
        it.preferences.getBoolean(it.key, false)
    }

    @Test fun scaleProfileIsSavedAndReadBack() {
        val settings = loadSettings()
        val viewModel = GlobalContext.get().get<BasculeConfigViewModel>()
        assertFalse("the center measures in centimetres", viewModel.usesInches())
        // Positional arguments: the birthdate, height 172, then two integers this test only
        // compares back.
        viewModel.saveData(BasculeConfig("1990-05-14T00:00:00", 172, 1, 3))
        runUntil { viewModel.saveResult.value != null }
        assertTrue(viewModel.saveResult.value!!)
        assertTrue(saved)
        // Loading again is what makes the earlier `settings` object report 172.0 below.
        loadSettings()
        assertEquals(172.0, settings.getPersonalData().height, 0.0)
        assertEquals(BasculeConfig("1990-05-14T00:00:00", 172, 1, 3), GlobalContext.get().get<BasculeConfigRepository>().getConfig())
    }

    @Test fun anInvalidBirthdateIsRefused() {
        val settings = loadSettings()
        val viewModel = GlobalContext.get().get<BasculeConfigViewModel>()
        // "14/05/1990" is not in the yyyy-MM-ddTHH:mm:ss form used by the accepted case.
        viewModel.saveData(BasculeConfig("14/05/1990", 172, 1, 3))
        runUntil { viewModel.saveResult.value != null }
        assertFalse(viewModel.saveResult.value!!)
        assertFalse(saved)
        // After a refused save, the height stays at the backend's 165.
        assertEquals(165.0, settings.getPersonalData().height, 0.0)
    }
}
