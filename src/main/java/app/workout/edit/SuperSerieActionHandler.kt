/*
 * Handles an option chosen for an exercise inside a super series. It first hides the bottom sheet,
 * then routes the action to the view model, to a caller callback or to the dialog state. The
 * exercise and the super series both come from the option menu state, which must already hold an
 * ExerciseInSuperSerieOptionMenu when the handler runs. Because it implements Function1, an
 * instance can be passed wherever a (WorkoutAction) -> Unit is expected.
 */
package app.workout.edit

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutPlatformType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class SuperSerieActionHandler(
    private val scope: CoroutineScope,
    private val onExerciseSuperSerieAction: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    private val onSuperSerieExerciseAction: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    private val workoutActions: WorkoutViewModel,
    private val eventChannel: ModalBottomSheetState,
    private val optionMenuState: MutableState<ElementsToSheetModalOptions?>,
    private val dialogState: MutableState<DialogState?>,
    private val blockSelectedCallback: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem) -> Unit,
) : Function1<WorkoutAction, Unit> {
    override fun invoke(action: WorkoutAction) {
        // The hide runs in a launched coroutine and is not awaited, so the action below is handled
        // while the sheet is still closing.
        scope.launch { eventChannel.hide() }
        // This cast is unchecked. Any other value in optionMenuState, including null, throws at
        // this point before any action is handled.
        val event = optionMenuState.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu
        val exercise = event.exercise
        val superSerie = event.superSerie
        when (action) {
            WorkoutAction.OPEN_OPTION_MENU_DIALOG -> {
                // Exercises with no platform integration open the plain exercise view. Every other
                // platform type opens the platform-specific view.
                if (exercise.idWorkoutPlatform == WorkoutPlatformType.N0T_INTEGRATION) workoutActions.showExercise(
                    exercise = exercise, superSerie = superSerie
                ) else workoutActions.showPlatformExercise(exercise = exercise, superSerie = superSerie)
            }

            WorkoutAction.CHANGE_EXERCISE_ITEM -> onExerciseSuperSerieAction(
                exercise, superSerie
            )

            WorkoutAction.CHANGE_SUPERSERIE_EXERCISE -> onSuperSerieExerciseAction(
                superSerie, exercise
            )

            WorkoutAction.DELETE_EXERCISE_ITEM -> dialogState.value =
                DialogState.DeleteExercise(
                    exercise = exercise,
                    superSerie = superSerie
                )

            WorkoutAction.MARK_AS_COMPLETED -> workoutActions.updateExerciseState(
                superSerie = superSerie,
                exercise = exercise,
                newState = StateExercise.COMPLETED,
                series = null
            )

            // The block selection that the view model returns is passed on together with the super
            // series taken from the menu event.
            WorkoutAction.CHANGE_BW_WORKOUT -> workoutActions.changeBlockExercise(exercise = exercise, superSerie = superSerie) {
                blockSelectedCallback(it, event.superSerie)
            }
            else -> Unit
        }
    }
}
