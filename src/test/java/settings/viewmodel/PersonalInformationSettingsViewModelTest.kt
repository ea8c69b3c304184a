/*
 * Loads personal data through its view model with BackendStandIn started signed in. It checks the
 * member's name and e-mail, and that the regional configuration gives centimetres. A second test
 * stops the backend first and expects the generic error string and no data.
 */
package settings.viewmodel

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The personal-information screen waits for its address dialog; its view model runs here as the screen drives it. */
@RunWith(AndroidJUnit4::class)
class PersonalInformationSettingsViewModelTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun personalDataIsLoadedWithTheCentersUnits() {
        val viewModel = GlobalContext.get().get<PersonalInformationSettingsViewModel>()
        viewModel.loadPersonalData()
        runUntil { viewModel.personalData.value != null }
        val data = viewModel.personalData.value!!
        assertEquals("Ana García <ana@example.com>", "${data.name} ${data.lastName} <${data.email}>")
        // "cm" holds for the signed-in member's center as the backend serves it.
        assertEquals("cm", viewModel.getRegionalConfiguration().centimetersText)
    }

    @Test fun aFailedLoadShowsTheGenericError() {
        val viewModel = GlobalContext.get().get<PersonalInformationSettingsViewModel>()
        // The load then fails. errorMessage gets the resource string and personalData stays null,
        // which is why the wait is on errorMessage.
        BackendStandIn.stop()
        viewModel.loadPersonalData()
        runUntil { viewModel.errorMessage.value != null }
        assertEquals(context.getString(R.string.txt_generic_error_message), viewModel.errorMessage.value)
        assertNull(viewModel.personalData.value)
    }
}
