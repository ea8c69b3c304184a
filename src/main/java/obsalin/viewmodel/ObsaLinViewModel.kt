/*
 * Loads workout and training data from the self-training repository on the IO dispatcher and
 * publishes the results on the view model's scope through LiveState fields. requestGetListWorkouts
 * maps the workout list into an ObsaLinModel and also keeps it in trainingModel for direct reads.
 * requestTrainingDataWithId publishes a RoutineSession. Both requests signal failure by posting
 * null rather than an error, so observers must treat null as the failure case.
 */
package obsalin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinMapper
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import repository.SettingsRepository
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveState
import repository.SelfTrainingRepository

class ObsaLinViewModel(
    private val obsaLinRepository: SelfTrainingRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Holds the last mapped model, or null after a failed load. It is assigned before the LiveData
     * is updated, so observers that read it on notification see the same value.
     */
    var trainingModel: ObsaLinModel? = null

    val trainingModelLiveData = LiveState<ObsaLinModel?>()
    val templatesLiveData = LiveState<ArrayList<Pair<Template, Objective?>>>()

    val routineSessionLiveData = LiveState<RoutineSession?>()

    fun requestGetListWorkouts() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                obsaLinRepository.getWorkouts()
            }
            val trainModel = when(result){
                is Result.Success -> {
                    ObsaLinMapper.getWorkouts(result.value)
                }
                is Result.Failure -> null
            }
            trainingModel = trainModel
            trainingModelLiveData.value = trainModel
        }
    }

    fun requestTrainingDataWithId(id: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                obsaLinRepository.getTrainingData(id)
            }

            // A failed lookup replaces any previously published session with null.
            result.let { results ->
                when (results){
                    is Result.Success -> {
                        val session = results.value
                        routineSessionLiveData.value = session
                    }
                    is Result.Failure -> {
                        routineSessionLiveData.value = null
                    }
                }
            }
        }
    }
}
