package app.centers

import androidx.lifecycle.ViewModel
import avatar.ChangeProfileAvatarRepository
import livedata.LiveState
import repository.SettingsRepository

class SaveProfilePhotoViewModel(
    val settingsRepository: SettingsRepository,
    val changeProfileAvatarRepository: ChangeProfileAvatarRepository,
) : ViewModel() {

    /**
     * Holds the upload result data on success and null otherwise. SaveImageInBase64Coroutine sets
     * it.
     */
    val base64Result: LiveState<String?> = LiveState()
}
