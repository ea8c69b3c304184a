package viewmodel

import androidx.lifecycle.ViewModel
import repository.SettingsRepository

/** The diary's view model: the center's brand colour and whether its rewards are open to members. */
class AppViewModel(val settingsRepository: SettingsRepository) : ViewModel() {
    val theme = Theme()

    fun isRewardsEnabled(): Boolean = try {
        settingsRepository.getSettingsData().centerPermission.isActiveRewardForMembers
    } catch (e: IllegalStateException) {
        false
    }

    inner class Theme {
        val brandColor = BrandColor()
    }

    inner class BrandColor {
        fun value(): Int = settingsRepository.colors.primaryColorInt()
    }
}
