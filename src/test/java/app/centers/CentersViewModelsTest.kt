/*
 * Each test starts BackendStandIn with a signed-in member, takes a view model from Koin, calls it
 * the way its picker would, and polls its state with runUntil. tearDown stops the backend and
 * Koin.
 */
package app.centers

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.center.search.CountrySearchChangeHandler
import app.center.search.CountrySelectionHandler
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import storage.CenterPreferences
import java.io.File

/** The center picker, the dial-code picker and the profile photo have no screen in the repository; their view models run here as a screen drives them. */
@RunWith(AndroidJUnit4::class)
class CentersViewModelsTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Resolves any type from Koin's global context, using the reified type parameter.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test fun centerSelectionListsTheCentersAndSavesTheChosenOne() {
        // A saved center with a stale name: before anything is chosen, the view model reports that
        // saved name.
        CenterPreferences(context).apply { saveCenterId("3001"); saveCenterName("Old name") }
        val viewModel = get<CentersViewModel>()
        viewModel.getCenters()
        runUntil { viewModel.uiState.value.listCenters != null }
        val centers = viewModel.uiState.value.listCenters!!
        // The backend lists only center 3001.
        assertEquals(listOf(3001), centers.map { it.id })
        assertEquals("Old name", viewModel.uiState.value.cencterSelected?.name)

        viewModel.selectCenter(centers[0])
        var dismissed = false
        viewModel.saveSelectedCenter { dismissed = true }
        // The dismiss callback has already run when saveSelectedCenter returns.
        assertTrue(dismissed)
        // Saving replaces the stored "Old name" with the listed center's name.
        assertEquals(centers[0].name, CenterPreferences(context).getCenterName())
    }

    @Test fun centerListErrorIsReported() {
        CenterPreferences(context).saveCenterId("3001")
        val viewModel = get<CentersViewModel>()
        // Stopping the backend after the view model exists makes getCenters' request fail.
        BackendStandIn.stop()
        viewModel.getCenters()
        runUntil { viewModel.uiState.value.requestError }
        // The failure sets requestError and also clears loading.
        assertFalse(viewModel.uiState.value.loading)
    }

    @Test fun dialCodePickerFiltersAndSelects() {
        val codes = listOf(CountryPhoneCode("Spain", "+34", "ES"), CountryPhoneCode("Portugal", "+351", "PT"))
        val viewModel = get<SelectDialToPhoneNumberViewModel>()
        val search = mutableStateOf("")
        // "SPA" matches "Spain" despite the different case, and leaves Portugal out.
        CountrySearchChangeHandler(search, viewModel, codes)("SPA")
        runUntil { viewModel.uiState.value.countryCodeList.isNotEmpty() }
        assertEquals(listOf("+34"), viewModel.uiState.value.countryCodeList.map { it.codeDial })
        // The handler is called with true, which selects Portugal.
        CountrySelectionHandler(viewModel, codes[1])(true)
        runUntil { viewModel.uiState.value.countryCodeSelected != null }
        assertEquals("PT", viewModel.uiState.value.countryCodeSelected?.isoCode)
        // A search of only spaces empties the list.
        CountrySearchChangeHandler(search, viewModel, codes)("  ")
        runUntil { viewModel.uiState.value.countryCodeList.isEmpty() }
    }

    @Test fun profilePhotoIsUploadedAndTheTakenPhotosCleared() {
        val pictures = File(context.filesDir, "Pictures").apply { mkdirs() }
        // A 300-byte file under Pictures in the app's files directory.
        val photo = File(pictures, "avatar.jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val viewModel = get<SaveProfilePhotoViewModel>()
        viewModel.saveImageInBase64(context, Uri.fromFile(photo).toString())
        runUntil { viewModel.base64Result.value != null }
        val url = viewModel.base64Result.value!!
        // The returned address is the avatar path for member 1.
        assertTrue(url.startsWith("http://127.0.0.1:8089/members/avatar/1-"))
        // The Pictures folder is deleted once the upload is done.
        assertFalse(pictures.exists())
        // The backend's session record for the signed-in member now contains the new avatar
        // address.
        assertTrue(com.zalnerix.settings.ui.standIn("GET", "session", "session-ana").second.contains(url))
    }
}
