/*
 * Holds the workout repository, a settings repository and a MutableLiveData of TrainingPlanState
 * that the training-plan request extensions set.
 */
package app.diary.legacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.SettingsRepository
import repository.WorkoutResumeRepository
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData

class LegacyTrainingPlanViewModel(
    internal val workoutResumeRepository: WorkoutResumeRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {
    internal val uiState = MutableLiveData<TrainingPlanState>()

    /**
     * Success and Failed come from the first request. V2Success and V2Failed are set only by
     * requestTrainingPlanDataV2, which the first request calls on error code 1001.
     */
    internal sealed class TrainingPlanState {
        class V2Success(val resumeData: WorkoutV2ResumeData) : TrainingPlanState()
        class Success(val resumeData: WorkoutResumeData) : TrainingPlanState()
        object Failed : TrainingPlanState()
        object V2Failed : TrainingPlanState()
    }
}
