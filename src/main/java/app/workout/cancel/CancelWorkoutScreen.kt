/*
 * Shows a workout inside a program with cancel and validate actions, driven by two state flows of
 * CancelWorkoutViewModel, state and uiState. A single when picks one body: a loading spinner, an
 * immediate back navigation on error, or the scaffold with program details. Outside that choice,
 * an event dialog host and two result dialogs are always composed, and their visibility comes from
 * uiState flags. Each button in these dialogs calls a view model action and then closeDialogs, so
 * the flags that opened the dialog can be reset.
 */
package app.workout.cancel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import app.ui.dialog.LevelResultDialog
import app.ui.dialog.LevelResultDialogAlt
import app.ui.dialog.ResultDialogData
import app.exercise.ui.ConfirmCancelButtons
import app.exercise.ui.LoadingView
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.workout.event.CancelDialogHost
import app.workout.ui.ProgramDetailsContent
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Koin builds the default view model with idProgram and data as its parameters. hideActions
 * removes the whole bottom bar. isEnabled enables both buttons and is also passed to the content
 * as hasInscriptionData.
 */
@Composable
fun CancelWorkoutScreen(
    idProgram: String,
    data: WorkoutItemInProgram,
    viewModel: CancelWorkoutViewModel = getViewModel(parameters = { parametersOf(idProgram, data) }),
    onBackClick: () -> Unit,
    hideActions: Boolean = false,
    isEnabled: Boolean = true
) {
    // asStateFlow gives a read-only view of the view model's mutable flow, and collectAsState
    // recomposes the screen on every emission; uiState is collected the same way below.
    val state by viewModel.state.asStateFlow().collectAsState()
    val uiState by viewModel.uiState.asStateFlow().collectAsState()
    // The colours and brand name are read again from the customization style on each
    // recomposition.
    val primaryColor = viewModel.customization.style.primaryColor()
    val secondaryColor = viewModel.customization.style.secondaryColor()
    val brandName = viewModel.customization.style.brandName()

    when {
        // Loading is checked first, so a loading flag from either flow hides the error and content
        // branches.
        uiState.isLoading || state.isLoading -> {
            Box(modifier = Modifier.fillMaxSize()) {
                LoadingView(color = primaryColor)
            }
        }

        // LaunchedEffect keyed on Unit calls onBackClick once each time this branch enters
        // composition, not on every recomposition.
        uiState.isError -> {
            LaunchedEffect(Unit) {
                onBackClick()
            }
        }

        else -> {
            Scaffold(
                topBar = {
                    TopAppBar(
                        config = RecoverAccessTopBarConfig(
                            title = state.eventData?.workoutTitle?.let { stringResource(it) },
                            hasNavigationIcon = true,
                            onClickNavigation = onBackClick
                        )
                    )
                },
                bottomBar = {
                    if (!hideActions) {
                        // Cancel calls dismiss and validate calls confirm; both stay disabled when
                        // isEnabled is false.
                        ConfirmCancelButtons(
                            cancelButtonText = stringResource(R.string.btn_txt_cancel),
                            cancelButtonEnable = isEnabled,
                            confirmCloseDialog = viewModel::dismiss,
                            confirmActionButtonText = stringResource(R.string.btn_txt_validate),
                            confirmActionButtonEnable = isEnabled,
                            primaryColor = primaryColor,
                            secondaryColor = secondaryColor,
                            confirmAction = viewModel::confirm
                        )
                    }
                }
            ) { paddingValues ->
                ProgramDetailsContent(
                    paddingValues = paddingValues,
                    hasInscriptionData = isEnabled,
                    workoutEntity = state.eventData,
                    color = primaryColor,
                    brandName = brandName,
                    onItemSelected = viewModel::onItemSelected,
                    onMainAction = viewModel::onMainAction
                )
            }
        }
    }

    // The host is composed only once eventData exists and gets a copy of it. onSave updates the
    // view model before closing dialogs, so the edited data is stored before the dialog state is
    // reset.
    state.eventData?.let { eventData ->
        CancelDialogHost(
            eventState = uiState.eventState,
            workout = eventData.copy(),
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            onSave = {
                viewModel.updateEventData(it)
                viewModel.closeDialogs()
            },
            onCancel = { viewModel.closeDialogs() }
        )
    }

    // This dialog is driven by uiState.error, a separate flag from isError and isFailure. Each of
    // the three buttons stores one CancellationReasonWorkout value and then closes the dialogs.
    LevelResultDialog.DialogContent(
        visible = uiState.error,
        dialogScreenConfig = ResultDialogData(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_tell_us_to_help),
            message = stringResource(R.string.txt_event_cancel_dialog_description),
            firstButtonText = stringResource(R.string.txt_event_cancel_dialog_op_one),
            secondButtonText = stringResource(R.string.txt_event_cancel_dialog_op_two),
            thirdButtonText = stringResource(R.string.txt_event_cancel_dialog_op_three),
            onFirstButtonClick = {
                viewModel.selectCancellationReason(CancellationReasonWorkout.LACK_OF_MATERIAL_OR_SPACE)
                viewModel.closeDialogs()
            },
            onSecondButtonClick = {
                viewModel.selectCancellationReason(CancellationReasonWorkout.BE_INJURED)
                viewModel.closeDialogs()
            },
            onThirdButtonClick = {
                viewModel.selectCancellationReason(CancellationReasonWorkout.NOT_SUITABLE_FOR_ME)
                viewModel.closeDialogs()
            },
            hasActions = true,
            onActions = { viewModel.closeDialogs() }
        ),
        type = LevelResultScreen.ERROR
    )

    // This is the error dialog for isFailure. Its only option closes the dialogs.
    LevelResultDialogAlt.DialogContent(
        visible = uiState.isFailure,
        dialogScreenConfig = ResultDialogData(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            message = stringResource(R.string.msg_impossible_to_perform_the_action),
            helperMessage = stringResource(R.string.txt_generic_error_message),
            firstButtonText = stringResource(R.string.btn_txt_try_again),
            onFirstButtonClick = { viewModel.closeDialogs() }
        ),
        LevelResultScreen.ERROR
    )
}
