/*
 * Checks ConversationViewModel.previewFile's size limit with a content provider that makes up
 * picked files from their URI. Each query returns one row whose name and size come from the path,
 * and the view model, built by Koin for "conv-1", reports a status pair through fileStatus.
 */
package app.chat.videocall

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.runUntil
import common.FilePreviewStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class ConversationViewModelTest {
    /** Picked files: content://picked/<name>/<size in bytes>. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                // Path segment 0 is the display name and segment 1 the size, parsed as a Long; a
                // size that isn't a number throws.
                addRow(arrayOf<Any>(uri.pathSegments[0], uri.pathSegments[1].toLong()))
            }
        /**
         * Every URI is reported as a JPEG.
         */
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @After fun tearDown() { stopKoin() }

    @Test fun aFileOverFiveMegabytesIsNotPreviewedAndOneUnderIs() {
        // Registers the provider under the authority "picked" that the URIs below use.
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        val resolver = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
        val viewModel = GlobalContext.get().get<ConversationViewModel> { parametersOf("conv-1") }
        // 5 MiB + 512 KiB = 5,767,168 bytes, over the limit, so the status comes with no name.
        viewModel.previewFile(Uri.parse("content://picked/scan.jpg/${5L * 1024 * 1024 + 512 * 1024}"), resolver)
        runUntil { viewModel.fileStatus.value != null }
        assertEquals(FilePreviewStatus.FILE_SIZE_NOT_SUPPORTED to null, viewModel.fileStatus.value)
        viewModel.previewFile(Uri.parse("content://picked/diet.jpg/${2L * 1024 * 1024}"), resolver)
        // Waits for success specifically, since fileStatus is already set by the first call.
        runUntil { viewModel.fileStatus.value?.first == FilePreviewStatus.FILE_SUCCESS }
        // 2 MiB = 2,097,152 bytes is accepted, and the file's display name comes back.
        assertEquals("diet.jpg", viewModel.fileStatus.value?.second)
    }
}
