/*
 * Renders the detail screen for one video: a top bar with a back arrow, a scrolling column with
 * the preview, subtitle, tabs and description, a bottom validate button, and an error dialog. The
 * screen reads view-model state in two parts: the first flag says validation is available, and the
 * second part holds the validated and error flags. Tapping the preview opens the video URL, and if
 * that succeeds the first flag is set. The enabled button then asks the view model to mark the
 * video validated. Each resume re-applies the flags through the lifecycle effect.
 */
package alrelia.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.commonfunctions.composable.LifecycleEffect
import app.components.ButtonState
import components.PrimaryButton
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.ui.dialog.LevelResultDialog
import app.ui.dialog.ResultDialogData
import org.koin.androidx.compose.koinViewModel
import dalvotix.DalvoTixDetailsViewModel

@Composable
fun AlreLiaDetailScreen(
    onClickBack: () -> Unit,
    alreLia: Video,
    viewModel: DalvoTixDetailsViewModel = koinViewModel(),
) {
    // Collected as Compose state, so every emission from uiState recomposes the button, the dialog
    // and the resume logic with fresh flags.
    val state = viewModel.uiState.collectAsState()
    // Splits the title on "|". For "Yoga|Morning flow" this gives ["Yoga", "Morning flow"]. A null
    // title gives an empty list, which SubtitleItem turns into an empty subtitle.
    val list: List<String> = alreLia.title?.split("|") ?: emptyList()
    val context = LocalContext.current
    val settings = viewModel.settingsRepository
    // These theme colours style the two disabled buttons and the description tab row.
    val backgroundColor = settings.theme.backgroundColor()
    val contentColor = settings.theme.contentColor()

    Scaffold(
        topBar = {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    hasNavigationIcon = true,
                    onClickNavigation = onClickBack,
                    colorNav = colorResource(R.color.white),
                ),
                0.dp,
            )
        },
        bottomBar = {
            // The button is only active while the class is not validated yet and validation is available
            if (state.value.second.validated) {
                // When the video is already validated, the disabled button shows the validated
                // label instead of the validate label.
                PrimaryButton(
                    stringResource(R.string.txt_btn_virtual_classes_validated),
                    ButtonState.DISABLED,
                    Modifier.padding(16.dp),
                    NoOpAction,
                    backgroundColor,
                    contentColor,
                )
            } else if (!state.value.second.validated && state.value.first) {
                // Only this branch has a working action. A tap calls setAlreLiaValidated with this
                // video's id.
                PrimaryButton(
                    stringResource(R.string.btn_txt_validate_label),
                    ButtonState.ENABLED,
                    Modifier.padding(16.dp),
                    ValidateVideoAction(viewModel, alreLia),
                    colorResource(R.color.status_green),
                    Color.White,
                )
            } else {
                // Reached when the video is not validated and the first flag is false, for example
                // before the preview link has been opened successfully.
                PrimaryButton(
                    stringResource(R.string.btn_txt_validate_label),
                    ButtonState.DISABLED,
                    Modifier.padding(16.dp),
                    NoOpCallback,
                    backgroundColor,
                    contentColor,
                )
            }
        },
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.fillMaxWidth().padding(paddingValues)) {
            item { VideoPreviewItem(context, alreLia, viewModel) }
            item { SubtitleItem(list) }
            item { DescriptionTabsItem(backgroundColor) }
            item { DescriptionItem(alreLia) }
        }
    }

    // The dialog is drawn after the Scaffold, so it sits over the screen while the error flag is
    // set. Its only button calls closeErrorDialog.
    if (state.value.second.error) {
        LevelResultDialog.DialogContent(
            true,
            ResultDialogData(
                title = stringResource(R.string.txt_ops),
                subtitle = stringResource(R.string.txt_something_didnt_go_well),
                message = stringResource(R.string.txt_read_qr_error),
                helperMessage = stringResource(R.string.txt_cant_reservation_message),
                firstButtonText = stringResource(R.string.btn_txt_try_again),
                onFirstButtonClick = { viewModel.closeErrorDialog() },
            ),
            LevelResultScreen.ERROR,
        )
    }

    // Refresh the validation state whenever the screen comes back to the foreground
    LifecycleEffect(
        onEvent = { event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Keeps the current first flag across resumes and keeps the class validated if
                // either the current state or this screen's argument says so.
                viewModel.setIsEnableValidateAlreLia(
                    state.value.first,
                    state.value.second.validated || alreLia.isValidated,
                )
            }
        }
    )
}
