/*
 * Decides whether a training plan change may go ahead, asks the repository to make it, and reports
 * through two LiveState fields. checkNewTrainingPlan first asks the previous-training controller
 * for a status. Depending on that status it raises the warning flag, reports false, or calls
 * confirmTrainingPlanChange. That method is public, so it can also be called directly.
 */
package obsalin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.SettingsRepository
import trainingstatus.PreviousTrainingStatus
import trainingcontroller.HasPreviousTrainingController
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveState
import repository.SelfTrainingRepository

class ObsaLinAssignRoutineViewModel(
    val settingsRepository: SettingsRepository,
    private val hasPreviousTrainingController: HasPreviousTrainingController,
    private val obsaLinRepository: SelfTrainingRepository
) : ViewModel() {

    val showPlanChangeWarning = LiveState<Boolean>()
    val planChangeResult = LiveState<Boolean>()

    /** The session the member picked, -1 for none. */
    var selectedSession = -1
        private set

    fun selectSession(session: Int) {
        selectedSession = session
    }

    /**
     * Any status other than HAS_SESSION and NO_SESSION falls through to the else branch and starts
     * the change at once.
     */
    fun checkNewTrainingPlan(trainingId: Int) {
        viewModelScope.launch {
            // Si hay una sesión en curso, no hacer la llamada al servicio
            when (hasPreviousTrainingController.check()) {
                PreviousTrainingStatus.HAS_SESSION -> {
                    showPlanChangeWarning.value = true
                }
                PreviousTrainingStatus.NO_SESSION -> {
                    planChangeResult.value = false
                }
                else -> {
                    confirmTrainingPlanChange(trainingId)
                }
            }
        }
    }

    fun confirmTrainingPlanChange(trainingId: Int) {
        viewModelScope.launch {
            val createRoutineSessionForObsaLin = withContext(Dispatchers.IO) {
                obsaLinRepository.changeTrainingPlan(trainingId)
            }
            // Only a Result.Success yields true; any repository failure posts false, so observers
            // get one boolean per attempt.
            planChangeResult.value = createRoutineSessionForObsaLin is Result.Success
        }
    }
}
