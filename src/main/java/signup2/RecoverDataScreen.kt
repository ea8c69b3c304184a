/*
 * Builds the corporate data-recovery screen in Compose from the state of a Koin-supplied view
 * model. The email field and the submit button hand their events to small callback classes that
 * launch view-model coroutines. The button is enabled only while uiState.isValidEmail is true.
 * After the scaffold, three parts depend on uiState: an info dialog driven by success, a loading
 * overlay and an error toast. The dialog's actions and the toast call updateState() before moving
 * on.
 */
package signup2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import app.acciona.signup.CorporateForgottenPasswordViewModel
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.exercise.ui.RecoverAccessTextField
import components.PrimaryButton
import app.components.ButtonState
import app.exercise.ui.LoadingIndicator
import app.ui.util.AppUtils
import app.ui.dialog.DialogType
import app.ui.dialog.ShowDialog
import org.koin.androidx.compose.koinViewModel

/**
 * onBackPressed is the only way out of this screen, and both dialog actions reach it. The default
 * argument resolves the view model through Koin, so a caller may pass another instance.
 */
@Composable
fun RecoverDataScreen(
    onBackPressed: () -> Unit,
    viewModel: CorporateForgottenPasswordViewModel = koinViewModel()
) {
    // uiState is read as a StateFlow, so each new emission recomposes this function and
    // re-evaluates every check below.
    val uiState by viewModel.uiState.collectAsState()
    // Captured once here for the email-app intent and the error toast.
    val context = LocalContext.current
    // The Scaffold's innerPadding keeps the form clear of both the top bar and the button placed
    // in bottomBar.
    Scaffold(
        modifier = Modifier.Companion.fillMaxSize()
            .background(AppUtils.resolveColor(R.color.white)),
        topBar = {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = stringResource(R.string.btn_txt_recover_data_access),
                    hasNavigationIcon = true,
                    onClickNavigation = onBackPressed,
                    colorNav = AppUtils.resolveColor(R.color.white)
                )
            )
        },
        bottomBar = {
            PrimaryButton(
                text = stringResource(R.string.btn_txt_recover_data_access),
                state = if (uiState.isValidEmail) ButtonState.ENABLED else ButtonState.DISABLED,
                modifier = Modifier.Companion.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                onClick = SendRecoveryAction(viewModel),
                backgroundColor = AppUtils.resolveColor(R.color.corporate_color),
                contentColor = AppUtils.resolveColor(R.color.white)
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier.Companion
                .padding(innerPadding)
                .fillMaxSize()
                .background(AppUtils.resolveColor(R.color.white))
        ) {
            // One string resource serves as top bar title, page heading, button text and dialog
            // header.
            Text(
                text = stringResource(R.string.btn_txt_recover_data_access),
                modifier = Modifier.Companion.fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 24.dp),
                style = AppUtils.titleTextStyle()
            )
            Text(
                text = stringResource(R.string.txt_recover_data_access_label),
                modifier = Modifier.Companion.fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                style = AppUtils.captionGrayStyleAlt()
            )
            // Reads its text from uiState.email and sends each edit to RecoveryEmailFieldRef,
            // which launches the view-model update.
            RecoverAccessTextField(
                modifier = Modifier.Companion.fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 24.dp),
                value = uiState.email,
                callback = RecoveryEmailFieldRef(viewModel),
                label = RequiredEmailLabelHolder.requiredEmailLabel
            )
        }
    }
    // Visibility comes only from uiState.success, so the dialog stays up across
    // recompositions until that flag changes.
    val showDialog = uiState.success
    // updateState() runs before onBackPressed, so the view model is called while the screen is
    // still shown.
    val onConfirm: () -> Unit = { viewModel.updateState(); onBackPressed() }
    // Opens the device's email app, then leaves the screen
    val onOpenEmail: () -> Unit = {
        val i = Intent(Intent.ACTION_MAIN)
        i.addCategory(Intent.CATEGORY_APP_EMAIL)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL asks for an email app's main screen, and
            // NEW_TASK starts it in its own task.
            context.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            // No email app installed; just leave the screen
        }
        viewModel.updateState()
        onBackPressed()
    }
    // text2 joins two resources with a blank line between them, for example "steps" + "\n\n" +
    // "spam note".
    ShowDialog(
        visible = showDialog,
        onClickClose = onConfirm,
        headerText = stringResource(R.string.btn_txt_recover_data_access),
        type = DialogType.INFO,
        text1 = stringResource(R.string.txt_check_email),
        text2 = stringResource(R.string.txt_recover_data_email_info_steps) + "\n\n" + stringResource(
            R.string.txt_recover_watch_spam
        ),
        buttonText = stringResource(R.string.btn_txt_open_email),
        onClickButton = onOpenEmail
    )
    // SendRecoveryAction requests loading before its coroutine starts, so this overlay can appear
    // as soon as the button is pressed.
    if (uiState.loading) {
        // Full-screen overlay with a centred progress indicator
        Box(
            modifier = Modifier.Companion.fillMaxSize()
                .background(AppUtils.resolveColor(R.color.white))
        ) {
            LoadingIndicator(
                modifier = Modifier.Companion.align(Alignment.Center),
                color = AppUtils.resolveColor(R.color.corporate_color)
            )
        }
    }
    // The toast is shown from composition, so without updateState() every recomposition while
    // the error flag stays true would show it again.
    if (uiState.error.first) {
        // Only the Boolean in first decides whether a toast appears. With error = (true, null),
        // the generic error string is shown instead.
        val message =
            uiState.error.second ?: stringResource(R.string.txt_generic_error_message)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        viewModel.updateState()
    }
}
