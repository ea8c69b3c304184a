/*
 * Holds the settings, booking and centers repositories for its screen; it keeps no state or logic
 * itself.
 */
package login.viewmodel.jobs

import androidx.lifecycle.ViewModel
import repository.BookingRepository
import repository.CentersRepository
import repository.SettingsRepository

class ClassesViewModel(
    val settingsRepository: SettingsRepository,
    val bookingRepository: BookingRepository,
    val centersRepository: CentersRepository
) : ViewModel()
