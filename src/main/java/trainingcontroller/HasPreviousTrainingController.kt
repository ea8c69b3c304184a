package trainingcontroller

import repository.SelfTrainingRepository
import result.Result
import trainingstatus.PreviousTrainingStatus

/**
 * Asks the platform whether the member's current training plan has a session in progress.
 */
class HasPreviousTrainingController(private val selfTrainingRepository: SelfTrainingRepository) {

    suspend fun check(): PreviousTrainingStatus =
        when (val status = selfTrainingRepository.getTrainingPlan()) {
            is Result.Success ->
                if (status.value.sessionInProgress) PreviousTrainingStatus.HAS_SESSION else PreviousTrainingStatus.NONE_IN_PROGRESS
            is Result.Failure -> PreviousTrainingStatus.NO_SESSION
        }
}
