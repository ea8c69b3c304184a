/*
 * Gives the wallet screens one Session object that reads the center settings, the member
 * permission and the personal data from the settings repository.
 */
package app.modules.wallet.viewmodel

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.PersonalData
import repository.SettingsRepository

/** The wallet's tabs read the member's session: the center's permissions and the member's subscription. */
class WalletViewModel(settingsRepository: SettingsRepository) : ViewModel() {
    val session = Session(settingsRepository)

    /**
     * Session keeps no copies. Each call asks the repository again.
     */
    class Session(private val settingsRepository: SettingsRepository) {
        fun center(): CenterSettingAndPermissionDataSettings = settingsRepository.getCenterSettings()
        fun subscription(): MemberPermissionDataSettings = settingsRepository.getMemberPermission()
        fun user(): PersonalData = settingsRepository.getPersonalData()
    }
}
