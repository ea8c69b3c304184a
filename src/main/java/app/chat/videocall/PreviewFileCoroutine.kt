/*
 * Looks up a picked content URI's display name, MIME type and size off the main thread and stores
 * the result on the conversation view model. It then turns that into a status paired with the name
 * to show. Finally it sets the pending action to sending a file message.
 */
package app.chat.videocall

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import common.FileInfo
import common.FilePreviewStatus

class PreviewFileCoroutine(
    private val viewModel: ConversationViewModel,
    private val fileUri: Uri,
    private val contentResolver: ContentResolver,
) {
    suspend fun run() {
        val fileInfo: FileInfo? = withContext(Dispatchers.IO) {
            FileInfoQuery(fileUri, contentResolver).run()
        }
        viewModel.fileInfo = fileInfo
        // Files larger than 5 MB are rejected
        viewModel.fileStatus.value = if (fileInfo == null || fileInfo.name.isNullOrEmpty()) {
            FilePreviewStatus.FILE_ERROR to null
        } else if (fileInfo.size > 5L * 1024 * 1024) {
            FilePreviewStatus.FILE_SIZE_NOT_SUPPORTED to null
        } else {
            FilePreviewStatus.FILE_SUCCESS to fileInfo.name
        }
        // The action is set whatever the status is, so whatever handles it must check fileStatus.
        viewModel.action.set(ConversationViewModel.MessageType.SEND_FILE_MESSAGE)
    }

    class FileInfoQuery(
        private val uri: Uri,
        private val resolver: ContentResolver
    ) {
        fun run(): FileInfo {
            val fileInfo = FileInfo(uri)
            // use closes the cursor. Only the first row is read, and a null cursor returns the
            // FileInfo with its defaults.
            resolver.query(uri, null, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    fileInfo.name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    fileInfo.mimeType = resolver.getType(uri)
                    fileInfo.size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                }
            }
            return fileInfo
        }
    }
}
