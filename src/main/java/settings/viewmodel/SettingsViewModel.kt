/*
 * Backs sign-off on the settings screen: signOff launches a SignOffLambda that uses
 * logoutRepository and settingsRepository from this instance and posts true or false to
 * signOffResult.
 */
package settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import repository.ProfileRepository
import repository.SettingsRepository
import health.BasculeConfigRepository
import preferences.VersionPreferences
import facerecognition.FaceRecognitionRepository
import livedata.LiveState

class SettingsViewModel(
    val versionPreferences: VersionPreferences,
    val basculeConfigRepository: BasculeConfigRepository,
    val logoutRepository: ProfileRepository,
    faceRecognitionRepository: FaceRecognitionRepository,
    val settingsRepository:SettingsRepository
) : ViewModel() {

    /** -- -- -- -- -- ViewModel State  -- -- -- -- **/

    /** SignOff Result */
    val signOffResult = LiveState<Boolean>()

    fun signOff() {
        // Each call starts a separate coroutine, and overlapping calls each post their own result.
        viewModelScope.launch { SignOffLambda(this@SettingsViewModel)() }
    }

}
