/*
 * Runs the facial ID setup flow: an intro screen whose start button asks for camera permission,
 * takes a photo, sends it through an edit step and hands the result to the view model for saving.
 * Control passes from the permission callback to the camera launcher, then to the edit launcher,
 * then to vm.savePhotoToFacialId. vm.photoUri carries the photo's URI from the permission callback
 * to the camera result. While vm.photoUploadFlow holds true, a loading dialog replaces the intro.
 * Two dialogs sit on top: a permission notice shown after a denial, and a result dialog driven by
 * showPhotoDialog that leads to onNavWithPhoto.
 */
package app.facial

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import app.ui.util.AppIcons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import app.ui.dialog.InfoAlertDialog
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.facerecognition.FaceRecognitionConfigViewModel
import app.photo.EditPhotoContract
import app.photo.EditPhotoInput
import app.photo.TakePhotoContract
import app.ui.buttons.buttonWithText
import app.ui.dialog.LevelResultDialog
import app.ui.dialog.ResultDialogData
import app.ui.util.AppUtils.defaultTextStyle
import app.ui.util.AppUtils.headlineStyle
import app.ui.util.LoadingDialog
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.util.createFile
import app.util.createUri
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Stateless intro layout: back navigation and the start button call the caller's lambdas, and
 * startColor tints the icon, the check marks and the button gradient together with endColor.
 */
@Composable
fun IntroContent(
    onBackPressed: () -> Unit,
    onStart: () -> Unit,
    startColor: Color,
    endColor: Color
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = stringResource(R.string.txt_id_facial),
                    true,
                    onClickNavigation = onBackPressed,
                    colorNav = colorResource(R.color.white)
                )
            )
        },
        bottomBar = {
            buttonWithText(
                text = stringResource(R.string.btn_txt_start),
                startColor = startColor,
                endColor = endColor,
                onClick = onStart
            )
        }
    ) { paddingValues ->

        val verticalScrollModifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())

        // The column scrolls on its own and takes the Scaffold's padding, so the text stays clear
        // of the top bar and the bottom button.
        Column(
            verticalScrollModifier
        ) {
            Image(
                painter = painterResource(R.drawable.ic_face_recognition),
                contentDescription = null,
                modifier = Modifier
                    .padding(39.dp)
                    .size(45.dp)
                    .align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(startColor)
            )
            Text(
                text = stringResource(R.string.txt_before_config_id_facial),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = headlineStyle
            )
            Spacer(Modifier.height(24.dp))

            // The four hint strings are drawn in order as check-marked rows; the loop index is
            // used only to pick out the last row.
            arrayOf(
                R.string.txt_before_config_id_facial_msg_1,
                R.string.txt_before_config_id_facial_msg_2,
                R.string.txt_before_config_id_facial_msg_3,
                R.string.txt_before_config_id_facial_msg_4,
            ).forEachIndexed { currentPos, it ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = AppIcons.checkIcon(),
                        contentDescription = null,
                        tint = startColor
                    )
                    Spacer(Modifier.width(8.dp))
                    // Only the row at index 3, the last of the four, gets the fixed suffix string,
                    // joined to the resource text with one space by format.
                    Text(
                        text = if (currentPos == 3)
                            String.format("%s %s",
                                stringResource(it), "\uD83D\uDE03") else stringResource(it),
                        modifier = Modifier.fillMaxWidth(),
                        style = defaultTextStyle(),
                    )
                }
                Spacer(Modifier.height(16.dp))
            }
            // Adds extra empty space after the last row at the bottom of the scrolling content.
            Spacer(Modifier.height(102.dp))
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun FacialIdScreen(
    onBackPressed: () -> Unit,
    onNavWithPhoto: () -> Unit,
    vm: FaceRecognitionConfigViewModel = koinViewModel()
) {
    val context = LocalContext.current

    // Controls the result dialog at the end of this function; it starts hidden and goes back to
    // false when its button is pressed.
    val showPhotoDialog = remember { mutableStateOf(false) }

    // Collected as state, so each new value from the flow recomposes the screen and switches
    // between the loading dialog and the intro.
    val isLoading = vm.photoUploadFlow.collectAsState()
    val startColor = vm.settingsRepository.colors.primaryColor()
    val endColor = vm.settingsRepository.colors.secondaryColor()

    // Declared before the camera launcher because the camera result callback launches it.
    val galleryLauncher =
        rememberLauncherForActivityResult(contract = EditPhotoContract(),
            onResult = { uri ->
                val onPhotoSaved = BooleanStateSetter(showPhotoDialog)
                vm.photoUploadState.value = true
                vm.viewModelScope.launch {
                    // Runs in the view model's scope, so the save is not bound to this
                    // composition; onPhotoSaved wraps showPhotoDialog and is passed along with the
                    // context.
                    vm.savePhotoToFacialId(uri, onPhotoSaved, context)
                }
            })

    val cameraLauncher =
        rememberLauncherForActivityResult(TakePhotoContract()) { isSuccess ->
            if (isSuccess) {
                // photoUri is set in the permission callback just before the camera starts; if it
                // is null, or the capture failed, the edit step is skipped.
                val uri = vm.photoUri
                if (uri != null) {
                    galleryLauncher.launch(EditPhotoInput(uri, 2))
                }
            }
        }

    val showPermissionDialog = remember { mutableStateOf(false) }

    // On a grant, a fresh file and URI are made for each attempt and stored on the view model
    // before the camera opens. On a denial, only the information dialog is shown.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA) { isGranted ->
        if (isGranted) {
            showPermissionDialog.value = false
            val uri = createUri(context, createFile(context))
            vm.photoUri = uri
            cameraLauncher.launch(uri)
        } else {
            showPermissionDialog.value = true
        }
    }

    // The loading dialog and the intro are mutually exclusive; the two dialogs below are composed
    // in both cases.
    if (isLoading.value) {
        LoadingDialog(color = startColor)
    } else {
        IntroContent(
            onBackPressed = onBackPressed,
            onStart = { permissionState.launchPermissionRequest() },
            startColor,
            endColor
        )
    }

    // One dialog covers both denial cases. If shouldShowRationale is true, it shows the rationale
    // text and an OK button that asks again. If it is false, as after a permanent denial, the text
    // and button point to settings.
    InfoAlertDialog(
        isVisible = showPermissionDialog.value,
        title = stringResource(R.string.txt_information_label),
        message = stringResource(
            if (permissionState.status.shouldShowRationale) R.string.txt_permission_take_photo_facial_id
            else R.string.txt_permission_take_photo_facial_id_settings
        ),
        positiveStr = stringResource(
            if (permissionState.status.shouldShowRationale) R.string.txt_ok
            else R.string.btn_txt_settings
        ),
        positiveAction = {
            if (permissionState.status.shouldShowRationale) permissionState.launchPermissionRequest()
            else context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // A new-task flag lets the settings activity start from any Context, not only from
                // an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A "package" URI with this app's package name opens the details page for this app
                // rather than the general settings list.
                data = Uri.fromParts("package", context.packageName, null)
            })
        },
        negativeStr = stringResource(R.string.btn_txt_cancel),
        negativeAction = { showPermissionDialog.value = false },
        color = startColor
    )

    // Success dialog with an empty title. Pressing its button first navigates via onNavWithPhoto,
    // then hides the dialog.
    LevelResultDialog.DialogContent(
        visible = showPhotoDialog.value,
        dialogScreenConfig = ResultDialogData(
            "",
            subtitle = stringResource(R.string.txt_is_your_best_photo),
            message = stringResource(R.string.txt_facialid_is_ok),
            firstButtonText = stringResource(R.string.btn_txt_it_is_understood),
            onFirstButtonClick = {
                onNavWithPhoto()
                showPhotoDialog.value = false
            }
        ),
        type = LevelResultScreen.SUCCESS
    )
}
