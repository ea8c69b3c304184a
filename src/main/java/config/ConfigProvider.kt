package config

import repository.SettingsRepository

/**
 * The center's look as the health-test screens use it: the colour of their loading indicator.
 */
class ConfigProvider(private val settingsRepository: SettingsRepository) {

    fun loadingState(): Int = settingsRepository.colors.primaryColorInt()
}
