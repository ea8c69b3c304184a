package alrelia.ui

import repository.SettingsRepository

/** The center's colours as the virtual-class screens name them. */
val SettingsRepository.theme: SettingsRepository.Colors get() = colors

/** Background of the screen's buttons: the center's primary colour. */
fun SettingsRepository.Colors.backgroundColor() = primaryColor()

/** Text on those buttons: the center's secondary colour. */
fun SettingsRepository.Colors.contentColor() = secondaryColor()
