/*
 * Loads the weight history and turns it into chart series, one per measurement type. Both the
 * fetch and the chart building run on the IO dispatcher, and the results are stored on the view
 * model. On failure it clears progress and raises an error state. On success it stores the records
 * newest first, stores a map of nine chart lists keyed by measurement type, and then selects a
 * position.
 */
package app.lanroza

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.health.weight.ActivityLevel
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result
import weighinghistory.WeigingHistoryViewModel.ErrorState
import weighinghistory.WeigingHistoryViewModel.UiState

fun WeigingHistoryViewModel.requestWeigingHistory(selectedPosition: Int?) {
    viewModelScope.launch {
        // Publishing a fresh UiState replaces the whole previous state, not just the progress
        // flag.
        uiState.value = UiState(inProgress = true)
        // The history request runs off the main thread, and its Result is handled once the
        // coroutine resumes.
        val callback = withContext(Dispatchers.IO) { accountManager.getWeightHistory() }
        when (callback) {
            is Result.Failure -> {
                // The error state carries two nulls, so no detail from the failure itself is
                // passed on.
                errorState.value = ErrorState(null, null)
                uiState.value = UiState(inProgress = false)
            }

            is Result.Success -> {
                // Sorting on dateScaleUTC descending puts the newest record first, so records
                // dated day 1, day 3 and day 2 become day 3, day 2, day 1.
                val history = callback.value.history.sortedByDescending { it.dateScaleUTC }

                // The view model keeps its own list of the sorted records, and the chart building
                // below iterates that list.
                weightHistory = ArrayList(history)
                // The block's last expression, the map, becomes charts, and every createDetail
                // call runs on the IO dispatcher.
                val charts = withContext(Dispatchers.IO) {

                    val list = ArrayList<WeightChartData>()
                    val listBodyFat = ArrayList<WeightChartData>()
                    val listMuscleMass = ArrayList<WeightChartData>()
                    val listIMC = ArrayList<WeightChartData>()
                    val listVisceral = ArrayList<WeightChartData>()
                    val listBasal = ArrayList<WeightChartData>()
                    val listDiaryCalories = ArrayList<WeightChartData>()
                    val listBoneMass = ArrayList<WeightChartData>()
                    val listWaterPercentage = ArrayList<WeightChartData>()

                    // Each record adds one entry to every list, so all nine lists match the
                    // history's length and index i in any of them describes weightHistory[i].
                    weightHistory.forEach {

                        // Every createDetail call gets the same record and regional settings and
                        // differs only in type; the activity level is read from the personal data
                        // on each call.
                        list.add(createDetail(
                            item = it,
                            type = WeightDataDetailsType.WEIGHT,
                            regionalSettings = regionalSettings, actualLevel = ActivityLevel.getType(settingsRepository.getPersonalData().activityLevel)
                        ))
                        listBodyFat.add(createDetail(
                            item = it,
                            type = WeightDataDetailsType.BODY_FAT,
                            regionalSettings = regionalSettings, actualLevel = ActivityLevel.getType(settingsRepository.getPersonalData().activityLevel)
                        ))
                        listMuscleMass.add(createDetail(
                            item = it,
                            type = WeightDataDetailsType.MUSCLE_MASS,
                            regionalSettings = regionalSettings, actualLevel = ActivityLevel.getType(settingsRepository.getPersonalData().activityLevel)
                        ))
                        listIMC.add(createDetail(
                            item = it,
                            type = WeightDataDetailsType.IMC, regionalSettings = regionalSettings, actualLevel = ActivityLevel.getType(settingsRepository.getPersonalData().activityLevel)
                        ))
                        listVisceral.add(createDetail(
                            item = it,
                            type = WeightDataDetailsType.VISCERAL_FAT,
                            regionalSettings = regionalSettings, actualLevel = ActivityLevel.getType(settingsRepository.getPersonalData().activityLevel)
                        ))
                        listBasal.add(createDetail(
                            item = it,
                            type = WeightDataDetailsType.BASAL_METABOLISM,
                            regionalSettings = regionalSettings, actualLevel = ActivityLevel.getType(settingsRepository.getPersonalData().activityLevel)
                        ))
                        listDiaryCalories.add(createDetail(
                            item = it,
                            type = WeightDataDetailsType.DIARY_CALORIES,
                            regionalSettings = regionalSettings, actualLevel = ActivityLevel.getType(settingsRepository.getPersonalData().activityLevel)
                        ))
                        listBoneMass.add(createDetail(
                            item = it,
                            type = WeightDataDetailsType.BONE_MASS,
                            regionalSettings = regionalSettings, actualLevel = ActivityLevel.getType(settingsRepository.getPersonalData().activityLevel)
                        ))
                        listWaterPercentage.add(createDetail(
                            item = it,
                            type = WeightDataDetailsType.PORCENTAGE_WATER,
                            regionalSettings = regionalSettings, actualLevel = ActivityLevel.getType(settingsRepository.getPersonalData().activityLevel)
                        ))
                    }

                    // The keys are the nine measurement types, and each series keeps the
                    // newest-first order.
                    mapOf(
                        WeightDataDetailsType.WEIGHT to list,
                        WeightDataDetailsType.BODY_FAT to listBodyFat,
                        WeightDataDetailsType.MUSCLE_MASS to listMuscleMass,
                        WeightDataDetailsType.IMC to listIMC,
                        WeightDataDetailsType.VISCERAL_FAT to listVisceral,
                        WeightDataDetailsType.BASAL_METABOLISM to listBasal,
                        WeightDataDetailsType.DIARY_CALORIES to listDiaryCalories,
                        WeightDataDetailsType.BONE_MASS to listBoneMass,
                        WeightDataDetailsType.PORCENTAGE_WATER to listWaterPercentage,
                    )
                }
                // The qualified receiver is needed because the local charts shadows the view model
                // property of the same name.
                this@requestWeigingHistory.charts = charts

                // A null selection falls back to position 0, and selection happens only after the
                // history and charts are stored.
                selectPosition(selectedPosition ?: 0)
            }
        }
    }
}
