package com.zalnerix.settings.ui

/** The rows of the settings lists. */
sealed class SettingsBinder {
    /** A language the app can be used in; selected is the member's choice. */
    data class LanguageItem(val id: Int, val code: String, val name: String, var selected: Boolean) : SettingsBinder()
}
