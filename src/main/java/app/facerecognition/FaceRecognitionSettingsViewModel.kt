/*
 * A ViewModel whose only member is the SettingsRepository it receives.
 */
package app.facerecognition

import androidx.lifecycle.ViewModel
import repository.SettingsRepository

class FaceRecognitionSettingsViewModel(
    val settingsRepository: SettingsRepository
) : ViewModel()
