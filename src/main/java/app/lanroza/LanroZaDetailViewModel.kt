/*
 * Holds the detail screen's state privately as a MutableStateFlow and exposes it read-only through
 * a StateFlow. The state is a list of weight detail rows plus a list of health statuses, and both
 * lists start empty.
 */
package app.lanroza

import androidx.lifecycle.ViewModel

import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataProDetails
import app.bodycomposition.HealthStatus
import repository.SettingsRepository
import measurements.MeasurementsProRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class LanroZaDetailViewModel(
    private val weightData: WeightDataPro,
    private val settingsRepository: SettingsRepository,
    private val sendMeasurementsRepository: MeasurementsProRepository,
) : ViewModel() {

    private val healthState = MutableStateFlow(WeightDataProUiState())
    val healthStateFlow = healthState.asStateFlow()

    /**
     * Because this is a data class, StateFlow will not emit a new value that equals the current
     * one.
     */
    data class WeightDataProUiState(
        val healthData: List<WeightDataProDetails> = listOf(),
        val healthStatus: List<HealthStatus> = listOf(),
    )
}
