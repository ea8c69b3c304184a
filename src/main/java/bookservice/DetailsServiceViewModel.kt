package bookservice

import androidx.lifecycle.ViewModel
import app.services.ServicesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import repository.SettingsRepository

/**
 * A booked service or external activity: cancelling it goes through [bookingApi]; [cancelResult]
 * holds whether the last cancel went through (null before any).
 */
class DetailsServiceViewModel(
    val settingsRepository: SettingsRepository,
    val bookingApi: ServicesRepository,
) : ViewModel() {
    val cancelResult = MutableStateFlow<Boolean?>(null)
}
