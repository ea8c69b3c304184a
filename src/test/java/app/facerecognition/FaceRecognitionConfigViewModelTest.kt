/*
 * Checks FaceRecognitionConfigViewModel.savePhotoToFacialId against BackendStandIn with a
 * signed-in member. The view model reports through a callback and clears photoUploadFlow when
 * done. After a successful upload, the settings object loaded first shows the facial photo's
 * address and update time.
 */
package app.facerecognition

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.settings.ui.loadSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.io.File

/** The facial-id screen (app.facial.FacialIdScreen) waits for the shared dialogs and top bar; its view model runs here as the screen drives it. */
@RunWith(AndroidJUnit4::class)
class FaceRecognitionConfigViewModelTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun facialIdPhotoIsUploadedAndTheSettingsReloaded() {
        // Settings are loaded before the upload, and the same object is read again at the end.
        val settings = loadSettings()
        // A 64-byte file under Pictures in the app's files directory.
        val photo = File(File(context.filesDir, "Pictures").apply { mkdirs() }, "face.jpg").apply { writeBytes(ByteArray(64) { 7 }) }
        val viewModel = GlobalContext.get().get<FaceRecognitionConfigViewModel>()
        var uploaded: Boolean? = null
        viewModel.savePhotoToFacialId(Uri.fromFile(photo), { uploaded = it }, context)
        // Done means the callback has run and the upload flag has gone back to false.
        runUntil { uploaded != null && !viewModel.photoUploadFlow.value }
        assertEquals(true, uploaded)
        // These values are present only after the upload and the settings reload that follows it.
        assertNotNull(settings.getPersonalData().urlFacialRecognition)
        assertNotNull(settings.getMemberPermission().lastFacialRecognitionPhotoUpdate)
    }

    @Test fun withoutAPhotoNothingIsSent() {
        loadSettings()
        val viewModel = GlobalContext.get().get<FaceRecognitionConfigViewModel>()
        var uploaded: Boolean? = null
        // A null photo makes the callback report false without any upload.
        viewModel.savePhotoToFacialId(null, { uploaded = it }, context)
        runUntil { uploaded != null }
        assertFalse(uploaded!!)
        assertFalse(viewModel.photoUploadFlow.value)
    }
}
