/*
 * Uploads a photo for face recognition. The image named by the uri's last path segment is
 * Base64-encoded on the default dispatcher and sent on the IO dispatcher. On success, settings are
 * fetched again before the callback receives the outcome.
 */
package app.facerecognition

import android.content.Context
import android.net.Uri
import images.RecoverAccessButton
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePhotoToFacialIdCoroutine(
    private val photoUri: Uri?,
    private val callback: (Boolean) -> Unit,
    private val viewModel: FaceRecognitionConfigViewModel,
    private val context: Context
) {

    suspend operator fun invoke(): Unit = with(viewModel) {
        // A null uri, or one without a last path segment, skips the upload and reports false.
        this@SavePhotoToFacialIdCoroutine.photoUri?.lastPathSegment?.let { fileName ->
            val base64Image = withContext(Dispatchers.Default) {
                RecoverAccessButton.encodeToBase64(context, fileName)
            }

            withContext(Dispatchers.IO) {
                faceRecognitionRepository.saveFacialIdPhoto(base64Image = base64Image)
            }.also {
                if(it is Result.Success) {
                    withContext(Dispatchers.IO) {
                        settingsRepository.fetchSettings()
                    }
                }
            }.let {
                callback(it is Result.Success)
            }

        } ?: kotlin.run {
            callback(false)
        }
        // Runs on every path that returns normally, so the upload flag is cleared whether the
        // upload succeeded, failed or was skipped.
        photoUploadState.value = false
    }
}
