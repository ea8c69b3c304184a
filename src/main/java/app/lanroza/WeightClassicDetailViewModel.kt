/*
 * Turns one weight measurement into detail rows, five health-status indicators and two
 * progress-bar values, and lets the user save that measurement or delete a history registry entry.
 * Screen content goes to weightDetailStateFlow, and loading and outcome flags go to
 * eventStateFlow. Each action runs in viewModelScope and first publishes a loading event. It then
 * replaces the whole StateEvent, so earlier outcome flags are cleared. The detail state is built
 * at construction and is rebuilt whenever mapperBasculeData is called again.
 */
package app.lanroza

import indicators.muscleMassHealthStatus
import indicators.visceralFatHealthStatus
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.bodycomposition.HealthStatus
import bodyfatstatus.bodyFatHealthStatus
import com.zalnerix.common.entities.api.health.WeightMeasurementData
import com.zalnerix.common.entities.uimodel.health.weight.ActivityLevel
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import health.SendWeightMeasurementsRepository
import account.AccountManager
import imcstatus.imcHealthStatus
import indicators.BodyFatIndicator
import indicators.ImcIndicator
import indicators.MuscleMassIndicator
import indicators.VisceralFatIndicator
import indicators.WaterIndicator
import result.Result
import repository.SettingsRepository
import waterstatus.waterHealthStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

internal class WeightClassicDetailViewModel(
    private val weightData: WeightData?,
    private val registryId: String?,
    private val settingsRepository: SettingsRepository,
    private val healthTestRepository: AccountManager,
    private val sendWeightMeasurementsRepository: SendWeightMeasurementsRepository
) : ViewModel() {

    /**
     * This list is reused across calls. It is cleared before refilling, and this same instance
     * goes into the published state, so a rebuild also changes the list held by the earlier state.
     */
    private val progressItems = ArrayList<HealthStatus>()
    private val weightDetailState = MutableStateFlow(StateWeightDetail())
    val weightDetailStateFlow = weightDetailState.asStateFlow()

    private val eventState = MutableStateFlow(StateEvent())
    val eventStateFlow = eventState.asStateFlow()

    init {
        mapperBasculeData()
    }

    fun mapperBasculeData() {
        viewModelScope.launch {
            eventState.value = StateEvent(loading = true)
            // With no measurement the block is skipped, the detail state keeps its all-null
            // default, and only the loading flag is toggled.
            weightData?.run {
                progressItems.clear()
                // Statuses are added in a fixed order: IMC, body fat, muscle mass, visceral fat,
                // water. Gender, age and the unit text come from the stored settings.
                progressItems.add(imcHealthStatus(ImcIndicator(imc)))
                progressItems.add(bodyFatHealthStatus(BodyFatIndicator(settingsRepository.getPersonalData().gender, settingsRepository.getPersonalData().age, bodyFat)))
                progressItems.add(muscleMassHealthStatus(MuscleMassIndicator(muscleMass, settingsRepository.getPersonalData().gender, settingsRepository.getPersonalData().age, settingsRepository.getUnitSettings().kilogramsText)))
                progressItems.add(visceralFatHealthStatus(VisceralFatIndicator(visceralFat)))
                progressItems.add(waterHealthStatus(WaterIndicator(settingsRepository.getPersonalData().gender, percentageWater)))

                // This is muscle mass as a whole percentage of total weight. For example,
                // muscleMass 30 and weight 75 give 3000 / 75 = 40.
                val muscleWeightPercentage = ((muscleMass * 100) / weight).roundToInt()
                val greasePercentage = bodyFat.roundToInt()
                // The fat bar is stacked after the muscle bar, so its end value is the sum. With
                // bodyFat 22.4 rounded to 22 and the 40 above, it is 22 + 40 = 62.
                weightDetailState.value = StateWeightDetail(
                    weightDetail = Pair(
                        WeightDataMapper.getListWeightDetailsBascule(
                            this, settingsRepository.getUnitSettings(),
                            ActivityLevel.getType(settingsRepository.getPersonalData().activityLevel)
                        ), progressItems
                    ),
                    progressbarMuscleWeightDetails = muscleWeightPercentage,
                    progressbarGreaseWeightDetails = greasePercentage + muscleWeightPercentage
                )
            }
            // Publishes the default event, which clears loading and any outcome flag left from an
            // earlier action.
            eventState.value = StateEvent()
        }
    }

    fun closeDialog() {
        viewModelScope.launch {
            eventState.value = StateEvent()
        }
    }

    fun saveBasculeData() {
        viewModelScope.launch {
            eventState.value = StateEvent(loading = true)
            weightData?.run {
                val result =
                    withContext(Dispatchers.IO) {
                        sendWeightMeasurementsRepository.sendWeightMeasurements(
                            data = WeightMeasurementData(
                                weight = weight,
                                boneMass = boneMass,
                                imc = imc,
                                muscleMass = muscleMass,
                                waterPercentage = percentageWater,
                                calories = calories,
                                bodyFat = bodyFat,
                                boneWeight = adiposity,
                                basalMetabolismKcal = basalMetabolism,
                                measuredOn = date
                            )
                        )
                    }
                // Any result other than Result.Success is reported as a save error.
                if (result is Result.Success) {
                    eventState.value = StateEvent(resulSaveDataSuccess = true)
                } else {
                    eventState.value = StateEvent(resulSaveDataError = true)
                }
            }
            // Without a measurement the run block did nothing, so this reports an error instead of
            // leaving loading set.
            if (weightData == null) eventState.value = StateEvent(resulSaveDataError = true)
        }
    }

    fun removeWeigingHistoryRegistry() {
        viewModelScope.launch {
            eventState.value = StateEvent(loading = true)
            val result = withContext(Dispatchers.IO) {
                // A null registryId skips the call and yields null, which is not Success, so it
                // ends as a remove error.
                registryId?.let { healthTestRepository.removeWeightHistoryRegistry(it) }
            }
            if (result is Result.Success) {
                eventState.value = StateEvent(removeWeigingHistoryRegistrySuccess = true)
            } else {
                eventState.value = StateEvent(removeWeigingHistoryRegistryError = true)
            }
        }
    }

    data class StateWeightDetail(
        val weightDetail: Pair<ArrayList<WeightDataDetails>, ArrayList<HealthStatus>>? = null,
        val progressbarMuscleWeightDetails: Int? = null,
        val progressbarGreaseWeightDetails: Int? = null,
    )

    /**
     * Each action builds its event with at most one flag set to true.
     */
    data class StateEvent(
        val loading: Boolean = false,
        val resulSaveDataSuccess: Boolean = false,
        val resulSaveDataError: Boolean = false,
        val removeWeigingHistoryRegistrySuccess: Boolean = false,
        val removeWeigingHistoryRegistryError: Boolean = false
    )
}
