package app.facerecognition

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.compose.ui.platform.t0_2
import facerecognition.FaceRecognitionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import repository.SettingsRepository

class FaceRecognitionConfigViewModel(
    val settingsRepository: SettingsRepository,
    val faceRecognitionRepository: FaceRecognitionRepository
) : ViewModel() {

    var photoUri: Uri? = null
    /**
     * SavePhotoToFacialIdCoroutine resets this to false when an upload attempt finishes.
     */
    val photoUploadState = MutableStateFlow(false)
    /**
     * Built from photoUploadState, so it follows that flow's values.
     */
    val photoUploadFlow = t0_2.p(photoUploadState)
}
