/*
 * Holds one workout's editing session: loadWorkoutInfo records the id and origin, fetches the
 * workout off the main thread, copies its header fields into basicDataWorkout and its rows into
 * workoutItems, then has RefreshWorkout publish them. Those two vars are the working copy that the
 * use-case classes launched here (SetFavoriteWorkout, ProcessMultipleActions, ReplaceExercise2)
 * receive through this instance, and that updateWorkoutRequest sends back whole. state carries
 * what the screen shows and dialogState which dialogs are open; both are replaced by new values
 * rather than patched. Edits and saves only have real data to work on once a load has filled the
 * working copy.
 */
package workout.viewmodel

import action.WorkoutAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.workout.WorkoutIntegrationRepository
import app.repository.workout.WorkoutV2Repository
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.SettingsRepository
import result.Result

/**
 * One workout being seen and edited: its data (basicDataWorkout) and rows (workoutItems) as the
 * platform sent them and as the member changed them, the screen's state and its dialogs. The
 * edits live in this package as extensions and use-cases; updateWorkout saves the rows.
 */
class WorkoutViewModel(
    val workoutRepository: WorkoutV2Repository,
    val integrationRepository: WorkoutIntegrationRepository,
    val settingsRepository: SettingsRepository,
    val workoutBlockHelper: WorkoutBlockHelper
) : ViewModel() {

    /**
     * Empty until loadWorkoutInfo runs; updateWorkoutRequest uses it both as the path id and as
     * the id inside the body.
     */
    var workoutId: String = ""
    /**
     * Set together with the id on each load and passed to the integration repository by
     * overwriteExercises.
     */
    var origin: WorkoutMobileOrigin = WorkoutMobileOrigin.ASSIGNED
    var basicDataWorkout = BasicDataWorkout()
    /**
     * Always replaced as a whole list through updateWorkoutItems, never changed in place;
     * overwriteExercises renumbers the rows before storing them.
     */
    var workoutItems: List<WorkoutItem> = emptyList()

    /**
     * Each write builds a fresh StateWorkoutUI, so a flag such as isSuccess or responseError from
     * an earlier write is dropped by the next one.
     */
    val state = MutableStateFlow(StateWorkoutUI())
    val dialogState = MutableStateFlow(WorkoutDialogState())

    /** Loads the workout from the platform; a failure leaves an error state. */
    fun loadWorkoutInfo(id: String, workoutOrigin: WorkoutMobileOrigin = WorkoutMobileOrigin.ASSIGNED): Job {
        // These are set before the coroutine starts, so they hold the new id even while the fetch
        // is pending or after it fails.
        workoutId = id
        origin = workoutOrigin
        return viewModelScope.launch {
            // The loading state wipes whatever the previous workout showed.
            state.value = StateWorkoutUI(loading = true)
            // The repository call runs on the IO dispatcher; the branches below resume in
            // viewModelScope, where the vars are written.
            when (val result = withContext(Dispatchers.IO) { workoutRepository.getWorkoutInfo(id) }) {
                is Result.Success -> {
                    val workout = result.value
                    // Only these six header fields are kept here; the rows go separately into
                    // workoutItems.
                    basicDataWorkout = BasicDataWorkout(
                        id = workout.id,
                        name = workout.name,
                        description = workout.description,
                        image = workout.image,
                        isValidated = workout.isValidated,
                        isFavorite = workout.isFavorite
                    )
                    updateWorkoutItems(workout.details)
                    refreshWorkout(isDemo = false, refreshIsPrimary = true)
                }
                is Result.Failure -> state.value = StateWorkoutUI(responseError = true)
            }
        }
    }

    /** Shows the stored data and rows. */
    fun refreshWorkout(isDemo: Boolean, refreshIsPrimary: Boolean) {
        RefreshWorkout(this)()
    }

    fun updateWorkoutItems(items: List<WorkoutItem>) {
        workoutItems = items
    }

    /** The rows become the given exercises; unless skipIntegration, they go to the workout's platforms too. */
    suspend fun overwriteExercises(items: List<WorkoutExerciseItem>, skipIntegration: Boolean) {
        // With skipIntegration false, the new rows are first sent, as block details, to the
        // integration repository for the current origin.
        if (!skipIntegration) {
            withContext(Dispatchers.IO) {
                integrationRepository.getWorkoutIntegration(origin, items.map { it.toWorkoutBlockDetail() })
            }
        }
        // Order is rewritten from each row's position: rows given as [x, y, z] get orders 0, 1 and
        // 2, whatever order they carried.
        updateWorkoutItems(items.mapIndexed { index, item -> item.copy(order = index) })
        // A default WorkoutDialogState closes every dialog and clears exerciseTarget and isLoading
        // in one write.
        dialogState.value = WorkoutDialogState()
        refreshWorkout(isDemo = false, refreshIsPrimary = false)
    }

    /** Saves the rows to the platform. */
    suspend fun updateWorkoutRequest() = workoutRepository.setUpdateWorkout(
        workoutId,
        WorkoutDataDto(
            id = workoutId,
            name = basicDataWorkout.name,
            description = basicDataWorkout.description,
            image = basicDataWorkout.image,
            isFavorite = basicDataWorkout.isFavorite,
            isValidated = basicDataWorkout.isValidated,
            details = workoutItems.map { it.toWorkoutBlockDetail() }
        )
    )

    /**
     * Called after a successful save; republishes the working copy with isSuccess set and
     * isFavorite taken from basicDataWorkout.
     */
    fun onUpdateSuccess() {
        state.value = StateWorkoutUI(
            basicDataWorkout = basicDataWorkout,
            workoutItems = workoutItems,
            isFavorite = basicDataWorkout.isFavorite,
            isSuccess = true
        )
    }

    /**
     * Runs SetFavoriteWorkout in viewModelScope; the returned Job lets a caller wait for it.
     */
    fun setFavorite(favorite: Boolean) = viewModelScope.launch { SetFavoriteWorkout(this@WorkoutViewModel, favorite)() }

    /** Join into a super-serie, complete, cancel or merge into a circuit the selected rows. */
    fun processMultipleActions(action: WorkoutAction, messageTemplate: String?, cancellationReason: CancellationReasonWorkout) =
        viewModelScope.launch { ProcessMultipleActions(this@WorkoutViewModel, action, messageTemplate, cancellationReason)() }

    /**
     * Like the other actions, it hands this instance to ReplaceExercise2, runs it in
     * viewModelScope and returns its Job.
     */
    fun replaceExercise(exerciseItem: WorkoutExerciseItem, newExercise: ExerciseBankItem) =
        viewModelScope.launch { ReplaceExercise2(this@WorkoutViewModel, exerciseItem, newExercise)() }

    /** Validates the workout with the member's perceived effort; the state keeps the result. */
    fun validateWorkout(rpe: Int?) = viewModelScope.launch {
        // setWorkoutValidateResult receives the rpe, which may be null, on the IO dispatcher.
        when (withContext(Dispatchers.IO) { setWorkoutValidateResult(rpe) }) {
            is Result.Success -> {
                // The flag goes into basicDataWorkout first, so a later updateWorkoutRequest sends
                // isValidated as true.
                basicDataWorkout = basicDataWorkout.copy(isValidated = true)
                state.value = StateWorkoutUI(
                    basicDataWorkout = basicDataWorkout,
                    workoutItems = workoutItems,
                    isFavorite = basicDataWorkout.isFavorite,
                    isWorkoutValidate = true
                )
            }
            is Result.Failure -> state.value = StateWorkoutUI(responseError = true)
        }
    }

    /**
     * onSuccess is optional and is handed to updateWorkout unchanged.
     */
    fun save(onSuccess: (() -> Unit)? = null) = viewModelScope.launch { updateWorkout(onSuccess) }
}
