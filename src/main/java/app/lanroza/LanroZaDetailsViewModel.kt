/*
 * Loads one body-composition measurement by id and publishes it as a single UI state object.
 * getData first posts a loading state and fetches the record inside withContext. On success it
 * builds the detail rows and five health status entries from the record and from unit and personal
 * settings, then posts them together; a failure posts an error state. Each update replaces the
 * whole state, so earlier data and flags never carry over. The state source and the repository are
 * public, so deleteWeightCoroutine can run a delete and post its own error state.
 */
package app.lanroza

import androidx.compose.ui.platform.m1_2
import androidx.compose.ui.platform.t0_2
import app.util.NumberUtils
import androidx.compose.ui.platform.z_2
import androidx.lifecycle.ViewModel
import app.bodycomposition.HealthStatus
import app.compose.util.ComposeUtils
import b1.g0
import com.zalnerix.common.entities.uimodel.health.weight.ActivityLevel
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataProDetails
import app.clicks.KoinViewModelResolver
import healthstatus.BodyFatInput
import healthstatus.ImcInput
import healthstatus.MuscleInput
import healthstatus.VisceralInput
import healthstatus.WaterInput
import healthtest.AccountManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.p0_2
import kotlinx.coroutines.withContext
import measurements.MeasurementsProRepository
import resources.ResourceUrls
import result.Result
import repository.SettingsRepository

class LanroZaDetailsViewModel(
    private val settingsRepository: SettingsRepository,
    private val measurementsProRepository: MeasurementsProRepository,
    val healthTestRepository: AccountManager
) : ViewModel() {

    /**
     * Public and writable, so code outside this class, such as deleteWeightCoroutine, can replace
     * the state.
     */
    val uiStateFlowSource = g0.b(LanroZaUiState())
    val uiState = t0_2.p(uiStateFlowSource)

    fun getData(id: String) {
        // A fresh state with only loading set also clears any data or error flags left from a
        // previous load.
        uiStateFlowSource.value = LanroZaUiState(loading = true)
        z_2.u(this).launch {
            val result = withContext(p0_2.c) {
                measurementsProRepository.getLanroZa(id)
            }

            when (result) {
                is Result.Success -> {
                    val weightDataPro = result.value

                    val weightList = withContext(p0_2.c) {
                        WeightDataMapper.getListWeightDetailsBascule(
                            weightDataPro = weightDataPro,
                            unitsUi = settingsRepository.getUnitSettings(),
                            activityLevelUser = ActivityLevel.getType(settingsRepository.getPersonalData().activityLevel)
                        )
                    }

                    // One status entry per indicator: IMC, body fat, muscle, visceral fat, water
                    val healthStatusList = withContext(p0_2.c) {
                        val list = arrayListOf<HealthStatus>()
                        list.add(KoinViewModelResolver.getImcStatus(ImcInput(weightDataPro.imc)))
                        list.add(
                            ResourceUrls.getBodyFatStatus(
                                BodyFatInput(
                                    gender = settingsRepository.getPersonalData().gender,
                                    age = settingsRepository.getPersonalData().age,
                                    bodyFat = weightDataPro.bodyFatPercentage
                                )
                            )
                        )
                        // Of the five inputs, only the muscle input also takes the unit text,
                        // kgTxt, from the unit settings.
                        list.add(
                            m1_2.R(
                                MuscleInput(
                                    muscle = weightDataPro.muscleMass,
                                    gender = settingsRepository.getPersonalData().gender,
                                    age = settingsRepository.getPersonalData().age,
                                    kgTxt = settingsRepository.getUnitSettings().kilogramsText
                                )
                            )
                        )
                        list.add(NumberUtils.U(VisceralInput(value = weightDataPro.visceralFat)))
                        list.add(
                            ComposeUtils.toGaugeState(
                                WaterInput(
                                    settingsRepository.getPersonalData().gender,
                                    weightDataPro.percentageWater
                                )
                            )
                        )
                        list
                    }

                    // loading defaults to false, so the same assignment that delivers the data
                    // also ends the loading state.
                    uiStateFlowSource.value = LanroZaUiState(
                        weightDataPro = weightDataPro,
                        healthData = weightList,
                        healthStatus = healthStatusList
                    )
                }

                is Result.Failure -> {
                    // The error state carries no measurement or lists, and only a new getData call
                    // replaces it.
                    uiStateFlowSource.value = LanroZaUiState(showError = true)
                }
            }
        }
    }

    /**
     * Defaults describe an idle, empty state. showError marks a failed load and showErrorDelete a
     * failed delete, so the two failures stay distinct.
     */
    data class LanroZaUiState(
        val loading: Boolean = false,
        val weightDataPro: WeightDataPro? = null,
        val healthData: List<WeightDataProDetails> = emptyList(),
        val healthStatus: List<HealthStatus> = emptyList(),
        val showError: Boolean = false,
        val showErrorDelete: Boolean = false
    )

}
