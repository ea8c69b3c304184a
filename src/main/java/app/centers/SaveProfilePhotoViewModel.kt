/*
 * Starts a profile photo upload and exposes its outcome through base64Result: the returned value
 * on success, null otherwise. The repositories are public so the upload coroutine can reach them.
 */
package app.centers

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import avatar.ChangeProfileAvatarRepository
import livedata.LiveState
import repository.SettingsRepository

class SaveProfilePhotoViewModel(
    val settingsRepository: SettingsRepository,
    val changeProfileAvatarRepository: ChangeProfileAvatarRepository,
) : ViewModel() {

    val base64Result: LiveState<String?> = LiveState()

    fun saveImageInBase64(context: Context, imageUri: String) {
        // Each call launches its own job, and the last one to finish sets base64Result.
        viewModelScope.launch { SaveImageInBase64Coroutine(context, this@SaveProfilePhotoViewModel, imageUri)() }
    }
}
