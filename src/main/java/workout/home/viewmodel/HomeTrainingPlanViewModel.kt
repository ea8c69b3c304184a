/*
 * Loads the home screen's training-plan summary and publishes it as a UiState through a read-only
 * StateFlow. requestTrainingPlanData starts a fallback chain in which each fetch runs on the IO
 * dispatcher. The chain tries the training plan first, then the assigned workout, then the
 * assigned program, and ends in Empty. Only a training-plan failure with code 1001 continues down
 * the chain; any other training-plan failure ends in Error. canMemberAssignWorkout is independent
 * and only reads settings.
 */
package workout.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.home.ProgramResumeData
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.WorkoutResumeRepository
import result.Result
import repository.SettingsRepository

class HomeTrainingPlanViewModel(
    private val workoutResumeRepository: WorkoutResumeRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Stays Idle until the first response arrives; later requests do not reset it, so the previous
     * state remains visible while a fetch is in flight.
     */
    private val mutableUiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState = mutableUiState.asStateFlow()

    /**
     * Permissions from the custom app config take precedence; the center-level setting is used
     * only when customApp or its memberPermissions is null.
     */
    fun canMemberAssignWorkout(): Boolean {
        val customApp = settingsRepository.getAppConfig().customApp
        val memberPermissions = customApp?.memberPermissions
        return if (memberPermissions != null) {
            memberPermissions.canSelfAssignTrainingPlan
        } else {
            settingsRepository.getCenterSettings().centerPermission.canMemberAssignWorkout
        }
    }

    fun requestTrainingPlanData() {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) { workoutResumeRepository.fetchTrainingPlanData() }) {
                is Result.Success -> mutableUiState.value =
                    UiState.WorkoutResumed(response.value as WorkoutResumeData)

                is Result.Failure -> {
                    // A null error yields a null code, which lands in the else branch and shows
                    // Error.
                    when ((response.error as ErrorData?)?.code) {
                        // Error code 1001 falls back to the assigned workout
                        1001 -> requestWorkoutAsignedData()

                        else -> mutableUiState.value = UiState.Error
                    }
                }

                else -> Unit
            }
        }
    }

    private fun requestWorkoutAsignedData() {
        viewModelScope.launch {
            // Reached only after code 1001; any failure here moves on to the program lookup
            // instead of showing Error.
            when (val response = withContext(Dispatchers.IO) { workoutResumeRepository.fetchWorkoutAssignedData() }) {
                is Result.Success -> mutableUiState.value = UiState.WorkoutV2Resumed(response.value as WorkoutV2ResumeData)
                is Result.Failure -> requestProgramAssignedData()
                else -> Unit
            }
        }
    }

    private fun requestProgramAssignedData() {
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) { workoutResumeRepository.fetchProgramAssignedData() }) {
                is Result.Success -> mutableUiState.value = UiState.ProgramResumed(response.value as ProgramResumeData)
                is Result.Failure -> {
                    // All three sources have been tried by now, so the screen shows Empty rather
                    // than Error.
                    mutableUiState.value = UiState.Empty
                }
                else -> Unit
            }
        }
    }

    /**
     * Idle before any result, Empty when the chain runs out, Error for other training-plan
     * failures, and one data-carrying state per source.
     */
    sealed class UiState {
        object Idle : UiState()
        object Empty : UiState()
        object Error : UiState()
        class WorkoutResumed(val workoutResumeData: WorkoutResumeData) : UiState()
        class WorkoutV2Resumed(val workoutV2ResumeData: WorkoutV2ResumeData) : UiState()
        class ProgramResumed(val programResumeData: ProgramResumeData) : UiState()
    }

}
