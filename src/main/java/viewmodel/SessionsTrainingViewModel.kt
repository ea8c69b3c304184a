package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import kotlinx.coroutines.launch
import navargs.WorkoutArgs
import repository.SettingsRepository
import repository.WorkoutRepository
import result.Result

/**
 * One session of the member's plan (week routineId, day dayId of the arguments): its exercises and the work on them.
 * sessionLiveData tells a (re)load, exercisesLiveData the end of a change to an exercise, finishLiveData the
 * validation of the session (2 while it runs), workoutLiveData false when the routine can't be had.
 */
class SessionsTrainingViewModel(
    private val args: WorkoutArgs,
    private val repository: WorkoutRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {
    val sessionConfig = SessionConfig(settingsRepository)
    val regionalConfig: RegionalConfigurationDataSettings get() = settingsRepository.getUnitSettings()

    val workoutLiveData = MutableLiveData<Boolean>()
    val sessionLiveData = MutableLiveData<Boolean>()
    val exercisesLiveData = MutableLiveData<Int?>()
    val finishLiveData = MutableLiveData<Int?>()

    var session: Session? = null
        private set
    var exerciseList = arrayListOf<Exercise>()
        private set
    val isValidSession: Boolean get() = session != null

    fun loadSessions(routineId: Int, dayId: Int) {
        viewModelScope.launch {
            when (val result = repository.getRoutineSession()) {
                is Result.Success -> show(result.value, routineId, dayId)
                is Result.Failure -> workoutLiveData.value = false
            }
        }
    }

    /** The session of week/day in the routine, its exercises part after part. */
    private fun show(routine: RoutineSession, routineId: Int, dayId: Int) {
        session = routine.sessions.firstOrNull { it.numberSessionWeek == routineId && it.numberSessionDay == dayId }
        exerciseList = session?.let { ArrayList(it.warmUpPart + it.mainPart + it.calmDownPart) } ?: arrayListOf()
        sessionLiveData.value = true
    }

    fun exercisesQuickFetch() = loadSessions(args.routineId, args.dayId)

    fun hasExercisesCompleted(): Boolean = exerciseList.any { it.isCompleted }

    fun removeExercise(exercise: Exercise) {
        viewModelScope.launch {
            repository.deleteExercise(exercise.idWorkoutHeader, exercise.idExerciseDetail)
            exercisesLiveData.value = exercise.idExerciseDetail
        }
    }

    fun setExerciseSet(workoutHeaderId: Int, idExerciseDetail: Int, setNumber: Int, routineId: Int, dayIdWorkoutHeader: Int) {
        viewModelScope.launch {
            repository.setExerciseSet(workoutHeaderId, idExerciseDetail, setNumber)
            exercisesLiveData.value = idExerciseDetail
        }
    }

    /** Validates one exercise; when that completes the session, the session's validation ends (finishLiveData). */
    fun reloadExercise(exercise: Exercise) {
        viewModelScope.launch {
            val result = repository.validateWorkout(args.routineId, args.dayId, repository.exerciseValidation(), exercise.idExerciseDetail)
            if (result is Result.Success) show(result.value, args.routineId, args.dayId)
            if (session?.workoutCompleted == true) finishLiveData.value = 1 else exercisesLiveData.value = exercise.idExerciseDetail
        }
    }

    /**
     * The member's answer to the survey closes the session; the platform gives a member of the workout programme
     * (isMembershipActive, from the member's own data) its points.
     */
    fun saveSatisfaction(isMembershipActive: Boolean, satisfactionId: Int) {
        viewModelScope.launch {
            repository.validateWorkout(
                args.routineId, args.dayId,
                ValidateWorkoutRequest(true, arrayListOf(), null, satisfactionId)
            )
            exercisesLiveData.value = null
        }
    }

    /** The centre's colours and the member's programme flags. */
    class SessionConfig(private val settingsRepository: SettingsRepository) {
        val colors = Colors()
        fun userInfo(): MemberPermissionDataSettings = settingsRepository.getMemberPermission()

        inner class Colors {
            fun accentColor(): Int = settingsRepository.colors.primaryColorInt()
            fun secondaryColor(): Int = settingsRepository.colors.secondaryColorInt()
        }
    }
}
