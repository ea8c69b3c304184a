/*
 * Holds the face-recognition photo upload. photoUploadState is raised before an upload starts and
 * is exposed read-only as photoUploadFlow.
 */
package app.facerecognition

import android.net.Uri
import androidx.lifecycle.ViewModel
import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import facerecognition.FaceRecognitionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import repository.SettingsRepository

class FaceRecognitionConfigViewModel(
    val settingsRepository: SettingsRepository,
    val faceRecognitionRepository: FaceRecognitionRepository
) : ViewModel() {

    var photoUri: Uri? = null
    val photoUploadState = MutableStateFlow(false)
    val photoUploadFlow = photoUploadState.asStateFlow()

    /**
     * SavePhotoToFacialIdCoroutine uploads the uri argument, not the photoUri property. It reports
     * success through the callback and lowers photoUploadState when it finishes.
     */
    fun savePhotoToFacialId(uri: Uri?, callback: (Boolean) -> Unit, context: Context) {
        photoUploadState.value = true
        viewModelScope.launch { SavePhotoToFacialIdCoroutine(uri, callback, this@FaceRecognitionConfigViewModel, context)() }
    }
}
