/*
 * Shows a workout's details in a modal bottom sheet layout, with a bottom bar below. The sheet
 * starts hidden, and its state, the coroutine scope and a setter for the selected exercise are all
 * handed to the body. Picking the details action in the sheet hides the sheet and passes the
 * stored exercise to onShowDetailExercise. The bottom bar gets the workout data, ids and
 * self-assign and delete callbacks. A local checked flag goes to the body and is flipped by the
 * callback given to the trailing call.
 */
package app.workout.ui

import actions.ExerciseAction
import actions.ExercisesActions
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.h
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.launch
import model.ExerciseUiData

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun workoutSheet(
    onBackClick: () -> Unit,
    workoutId: Long,
    clientId: Long,
    customWorkoutPhoto: String,
    isEditable: Boolean,
    showDetails: Boolean = false,
    isTemplate: Boolean,
    settings: RegionalConfigurationDataSettings,
    data: WorkoutUiData? = null,
    showActions: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
    onShowDetailExercise: (ExerciseUiData) -> Unit,
    onDeleteMyWorkout: () -> Unit,
    isSelfAssigned: Boolean = false,
    onSelfAssignedClick: () -> Unit,
) {
    // Starts hidden, so the sheet appears only when something calls show on this state; the same
    // state object is shared with the body, and the sheet's action hides it.
    val bottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Local to this function and starts false; onCheckedChange is never called here, so outside
    // callers are not told when this flag changes.
    var checkedState by remember { mutableStateOf(false) }
    // hide() is a suspend function, so it needs this scope; the scope is cancelled when
    // workoutSheet leaves composition.
    val scope = rememberCoroutineScope()
    // Remembered across recompositions and starts as null: the setter passed below and the sheet's
    // action share it, and it keeps the last selected exercise when this function recomposes.
    var selectedItem by remember { mutableStateOf<ExerciseUiData?>(null) }
    ModalBottomSheetLayout(
        sheetContent = {
            // Only the details action is enabled in this sheet.
            val actions = LinkedHashMap<ExerciseAction, Boolean>()
            actions[ExerciseAction.SHOW_DETAILS] = true
            actions[ExerciseAction.CLONE_LOAD_OTHER_EXERCISE] = false
            actions[ExerciseAction.VALIDATE] = false
            actions[ExerciseAction.CANCEL] = false
            actions[ExerciseAction.REPLACE] = false
            actions[ExerciseAction.DELETE] = false
            ExercisesActions(actions = actions) { action ->
                scope.launch { bottomSheetState.hide() }
                // The hide is launched rather than awaited, so onShowDetailExercise runs while the
                // sheet is still closing; disabled actions only hide the sheet.
                if (action == ExerciseAction.SHOW_DETAILS) {
                    // With no exercise stored yet, the sheet closes and nothing else happens.
                    selectedItem?.let { onShowDetailExercise(it) }
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        sheetBackgroundColor = colorResource(R.color.white),
        content = {
            Scaffold(
                bottomBar = {
                    WorkoutBottomBar(
                        workoutData = data,
                        showActions = showActions,
                        isSelfAssigned = isSelfAssigned,
                        enabledCheckedChange = showDetails,
                        onSelfAssigned = onSelfAssignedClick,
                        onDeleteMyWorkout = onDeleteMyWorkout,
                        workoutId = workoutId,
                        clientId = clientId,
                    )
                },
            ) {
                // showDetails is not passed here but to the bottom bar as enabledCheckedChange, so
                // showDetails = false turns off that option in the bar even when the body is
                // editable.
                ProgramDetailsViewModel(
                    isTemplate = isTemplate,
                    programData = data,
                    onBackClick = onBackClick,
                    programId = workoutId,
                    customWorkoutPhoto = customWorkoutPhoto,
                    showActions = showActions,
                    isSelfAssigned = isSelfAssigned,
                    isEditable = isEditable,
                    onCheckedChange = onCheckedChange,
                    checkedState = checkedState,
                    settings = settings,
                    bottomSheetState = bottomSheetState,
                    selectedItem = selectedItem,
                    scope = scope,
                    selectedExercise = { selectedItem = it },
                    onShowDetailExercise = onShowDetailExercise,
                )
            }
        },
    )
    // Each press flips checkedState, false to true and back, and isTouchable follows the new value
    // on the next recomposition.
    h(
        workoutId,
        message = stringResource(R.string.txt_must_workout_assigned),
        titleButton = stringResource(R.string.txt_ok),
        onMessagePressed = { checkedState = !checkedState },
        isTouchable = checkedState,
    )
}
