/*
 * Requests the training plan on the IO dispatcher and maps the result onto uiState. A failure
 * whose ErrorData has code 1001 leaves uiState alone and launches a second coroutine. That
 * coroutine fetches assigned-workout data and sets V2Success or V2Failed. Every other failure,
 * including a null error, sets Failed.
 */
package app.diary.legacy

import androidx.lifecycle.viewModelScope
import app.diary.legacy.LegacyTrainingPlanViewModel.TrainingPlanState
import result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LegacyTrainingPlanViewModel.requestTrainingPlanData() {
    viewModelScope.launch {
        val trainingResult = withContext(Dispatchers.IO) {
            workoutResumeRepository.fetchTrainingPlanData()
        }

        when (trainingResult) {
            is Result.Success -> {
                // The cast throws ClassCastException if the repository returns any type other than
                // WorkoutResumeData.
                uiState.value = TrainingPlanState.Success(trainingResult.value as WorkoutResumeData)
            }
            is Result.Failure -> {
                // The nullable cast lets a null error reach the Failed branch, but a non-null
                // error of another type would throw here.
                val errorData = trainingResult.error as ErrorData?
                if (errorData != null) {
                    // For example, code 1001 keeps the previous uiState until the V2 request
                    // finishes, while code 500 sets Failed at once.
                    if (errorData.code == 1001) {
                        //THIS IS A NEW VERSION WE NEED TO REQUEST A NEW TYPE OF ROUTINE
                        requestTrainingPlanDataV2()
                    } else {
                        uiState.value = TrainingPlanState.Failed
                    }
                } else {
                    uiState.value = TrainingPlanState.Failed
                }
            }
        }
    }
}

fun LegacyTrainingPlanViewModel.requestTrainingPlanDataV2() {
    viewModelScope.launch {
        val trainingV2Result = withContext(Dispatchers.IO) {
            workoutResumeRepository.fetchWorkoutAssignedData()
        }
        when (trainingV2Result) {
            is Result.Success -> {
                // As with the first request, a value that is not WorkoutV2ResumeData makes this
                // cast throw.
                uiState.value = TrainingPlanState.V2Success(trainingV2Result.value as WorkoutV2ResumeData)
            }
            is Result.Failure -> uiState.value = TrainingPlanState.V2Failed
        }
    }
}
