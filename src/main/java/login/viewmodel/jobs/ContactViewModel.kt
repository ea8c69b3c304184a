/*
 * Holds the settings and contact repositories; it adds no state or logic.
 */
package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import repository.ContactRepository
import repository.SettingsRepository

class ContactViewModel(
    val settingsRepository: SettingsRepository,
    val contactRepository: ContactRepository
) : ViewModel()
