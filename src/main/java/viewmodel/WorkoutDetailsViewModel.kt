package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import kotlinx.coroutines.flow.MutableStateFlow
import repository.SettingsRepository
import repository.WorkoutRepository
import result.Result

/**
 * The series of one exercise of a session (WorkoutDetailsFragment): fetched from the platform,
 * edited in place, the chosen one saved or deleted, and the member's observation on them.
 */
class WorkoutDetailsViewModel(
    private val repository: WorkoutRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /** The screen's colour. */
    class DataModel(val typeDetailScreen: MutableStateFlow<Int>)

    val dataModel = DataModel(MutableStateFlow(settingsRepository.colors.primaryColorInt()))

    private val _progressState = MutableLiveData<Boolean>()
    val progressState: LiveData<Boolean> = _progressState

    /** The series as they now stand; the screen lists them. */
    val dialog = MutableLiveData<EditSerieData>()

    /** The observation the platform has just kept. */
    val showGeneralErrorEvent = MutableLiveData<String?>()

    /** Ends the pull-to-refresh. */
    val refreshStopEvent = MutableLiveData<Boolean>()

    /** What the platform answered to a change it did not make. */
    val seriesEvent = MutableLiveData<String>()

    var isArchivedSession = false

    /** The series the member chose or last changed; the save button sends it. */
    var selectedSerie: EditSerie? = null

    suspend fun fetchSeries(idWorkoutHeader: Int, idExerciseDetail: Int) {
        _progressState.value = true
        when (val result = repository.getSeries(idWorkoutHeader, idExerciseDetail)) {
            is Result.Success -> dialog.value = result.value
            is Result.Failure -> seriesEvent.value = result.error?.toString() ?: ""
        }
        refreshStopEvent.value = false
        _progressState.value = false
    }

    suspend fun selectSerie(position: Int, idWorkoutHeader: Int, idExerciseDetail: Int) {
        selectedSerie = dialog.value?.memberWorkoutDetails?.getOrNull(position)
        _progressState.value = false
    }

    suspend fun editSerie(idWorkoutHeader: Int, idExerciseDetail: Int, serie: EditSerie) {
        selectedSerie = serie
    }

    suspend fun saveSerie(idWorkoutHeader: Int, idExerciseDetail: Int, serie: EditSerie) {
        _progressState.value = true
        val list = EditSerieList().apply { add(serie) }
        when (val result = repository.saveSeries(idWorkoutHeader, idExerciseDetail, list)) {
            is Result.Success -> dialog.value = EditSerieData(dialog.value?.observation, result.value)
            is Result.Failure -> seriesEvent.value = result.error?.toString() ?: ""
        }
        _progressState.value = false
    }

    suspend fun deleteSerie(idWorkoutHeader: Int, idExerciseDetail: Int, serie: EditSerie) {
        _progressState.value = true
        val list = EditSerieList().apply { add(serie) }
        when (val result = repository.deleteSeries(idWorkoutHeader, idExerciseDetail, list)) {
            is Result.Success -> {
                if (selectedSerie?.id == serie.id) selectedSerie = null
                dialog.value = EditSerieData(dialog.value?.observation, result.value)
            }
            is Result.Failure -> seriesEvent.value = result.error?.toString() ?: ""
        }
        _progressState.value = false
    }

    suspend fun saveObservation(observation: String, idWorkoutHeader: Int, idExerciseDetail: Int) {
        when (val result = repository.saveObservation(idWorkoutHeader, idExerciseDetail, observation)) {
            is Result.Success -> showGeneralErrorEvent.value = observation
            is Result.Failure -> seriesEvent.value = result.error?.toString() ?: ""
        }
    }
}
