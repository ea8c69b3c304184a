/*
 * Encodes an image as Base64 on the Default dispatcher, uploads it as the profile avatar on the IO
 * dispatcher, and then empties and deletes the Pictures folder under the app's files directory.
 * The upload result goes into the view model's base64Result: the success value, or null for any
 * other outcome.
 */
package app.centers

import android.content.Context
import images.RecoverAccessButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result
import java.io.File

class SaveImageInBase64Coroutine(
    private val context: Context,
    private val viewModel: SaveProfilePhotoViewModel,
    private val imageUri: String,
) {
    suspend operator fun invoke() {
        val base64 = withContext(Dispatchers.Default) {
            RecoverAccessButton.encodeImageToBase64(
                context = context,
                imageUri = imageUri,
            )
        }
        withContext(Dispatchers.IO) {
            val result = viewModel.changeProfileAvatarRepository.changeProfileAvatar(base64)
            // Clear the temporary pictures folder once the upload has finished
            val folder = File(context.filesDir, "Pictures")
            if (!folder.exists()) {
                folder.mkdir()
            }
            // Cleanup runs after the upload call whatever its result, so a failed upload still
            // clears the folder.
            if (folder.isDirectory) {
                val children = folder.listFiles()
                if (children != null) {
                    // Only direct children are removed, and File.delete on a non-empty
                    // subdirectory returns false, so in that case the folder itself also stays.
                    for (file in children) {
                        file.delete()
                    }
                }
                folder.delete()
            }
            result
        }.let { result ->
            if (result is Result.Success) {
                // This assignment runs after withContext returns, on the dispatcher that launched
                // the coroutine.
                viewModel.base64Result.value = result.value
            } else viewModel.base64Result.value = null
        }
    }
}
