/*
 * Renders a screen where the user types an email and asks to recover data access, with its look
 * driven by the view model's uiState. The typed email stays in local remembered state and reaches
 * the view model only when the button calls recoverAccess. The same email text is reused in the
 * success message. The success and error dialogs show from uiState flags, and each of their
 * buttons calls retry instead of changing a flag locally. A separate local flag, set only when
 * launching an email app fails, controls a third dialog.
 */
package app.recovery

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.dialog.LevelResultDialog
import app.ui.dialog.ResultDialogData
import app.ui.util.AppUtils
import app.exercise.ui.RecoverAccessTextField
import buttons.RecoverAccessButton
import app.ui.util.RecoverAccessDivider
import recoveraccess.RecoverAccessViewModel
import recoveraccess.primaryColor
import recoveraccess.secondaryColor
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.proyecto.gymbody.tgcustom.R
import org.koin.androidx.compose.koinViewModel

/**
 * The default resolves the view model through Koin, so callers can omit it or pass their own
 * instance.
 */
@Composable
fun RecoverDataScreen(
    viewModel: RecoverAccessViewModel = koinViewModel()
) {
    // Read here during composition because the click lambdas below are not composable and cannot
    // read LocalContext themselves.
    val context = LocalContext.current
    // Read from apiService on every recomposition; this color tints the spinner and is the
    // button's primaryColor.
    val primaryTrainingColor =
        viewModel.apiService.primaryColor()
    // Holds the result of secondaryColor() and is passed as the button's secondaryColor argument.
    val primaryColor = viewModel.apiService.secondaryColor()

    // remember keeps the text across recompositions, including the loading phase that removes the
    // text field, but not across configuration changes.
    val emailState = remember { mutableStateOf("") }
    // Each uiState emission recomposes the screen, and isLoading, isEmailError, showSuccess and
    // showError are all read from that latest value.
    val stateUi by viewModel.uiState.collectAsState()
    // Kept outside the view model, so retry never resets it; only the third dialog's buttons clear
    // it.
    val openEmailError = remember { mutableStateOf(false) }



    // The bottom bar is set on the Scaffold, so it stays visible in both the loading and form
    // states.
    Scaffold(
        bottomBar = LoginScreenSingletons.previewLambda
    )
    { innerPadding ->
        if (stateUi.isLoading) {
            // While loading, the whole form leaves composition and only a centered spinner is
            // shown.
            Box(
                modifier = Modifier.padding(innerPadding).fillMaxSize()
            ) {
                // Tinted with primaryTrainingColor, the same color used as the button's
                // primaryColor.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = primaryTrainingColor
                )
            }
        } else {
            // innerPadding keeps the column clear of the bottom bar.
            Column(
                modifier = Modifier.padding(innerPadding)
            ) {
                // Static caption above the field, laid out with wider side padding than the field
                // and button.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, top = 46.dp, end = 32.dp),
                    text = stringResource(R.string.txt_expired_access_login),
                    style = AppUtils.captionGrayStyleAlt()
                )

                // Any keystroke after an email error clears that error through retry,
                // which re-enables the button.
                RecoverAccessTextField(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                        .fillMaxWidth(),
                    value = emailState.value, isError = stateUi.isEmailError, callback = {
                        emailState.value = it
                        if (stateUi.isEmailError) viewModel.retry()
                    },
                    label = {
                        Text(
                            text = stringResource(R.string.txt_email),
                            color = if (stateUi.isEmailError) AppUtils.resolveColor(R.color.status_red) else Color.Unspecified,
                            textAlign = TextAlign.Center,
                            style = AppUtils.captionGrayStyle()
                        )
                    })

                val isEnabled = emailState.value.isNotBlank() && !stateUi.isEmailError
                // The click sends the raw text, untrimmed; loading, validation and result flags
                // come back through uiState.
                RecoverAccessButton(modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    text = stringResource(R.string.btn_txt_recover_data_access),
                    primaryColor = primaryTrainingColor,
                    secondaryColor = primaryColor,
                    enabled = isEnabled,
                    onClick = {
                        viewModel.recoverAccess(emailState.value)
                    }
                )

                // Sets a fixed 150 dp height at the end of the column.
                RecoverAccessDivider(modifier = Modifier.height(150.dp))
            }
        }
    }

    // Success dialogs
    LevelResultDialog.DialogContent(
        visible = stateUi.showSuccess,
        dialogScreenConfig = ResultDialogData(
            title = stringResource(R.string.txt_congratulations),
            subtitle = stringResource(R.string.txt_check_email),
            message = stringResource(
                R.string.txt_recover_data_access_success_with_email,
                emailState.value
            ),
            firstButtonText = stringResource(R.string.btn_txt_open_email),
            secondButtonText = stringResource(R.string.btn_txt_it_is_understood),
            onFirstButtonClick = {
                try {
                    // If no app handles CATEGORY_APP_EMAIL, startActivity throws before
                    // retry runs, so the catch block has to dismiss instead.
                    Intent(Intent.ACTION_MAIN).apply {
                        // With ACTION_MAIN this category opens the email app itself rather than
                        // composing a new message.
                        addCategory(Intent.CATEGORY_APP_EMAIL)
                        // Lets startActivity run even when context is not an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(this)
                        viewModel.retry()
                    }
                } catch (e: Exception) {
                    // Called first so the success dialog is dismissed before the open-email error
                    // dialog appears.
                    viewModel.retry()
                    // Shows the third dialog below, which only its own buttons can close.
                    openEmailError.value = true
                }
            },
            onSecondButtonClick = {
                viewModel.retry()
            },
            hasActions = true,
            onActions = {
                viewModel.retry()
            }
        ),
        LevelResultScreen.SUCCESS
    )

    // Both actions only call retry and do not call recoverAccess again, so the user has to press
    // the button again to resend the request.
    LevelResultDialog.DialogContent(
        visible = stateUi.showError,
        dialogScreenConfig = ResultDialogData(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            message = stringResource(R.string.txt_recover_data_access_error),
            firstButtonText = stringResource(R.string.btn_txt_try_again),
            onFirstButtonClick = {
                viewModel.retry()
            },
            hasActions = true,
            onActions = {
                viewModel.retry()
            }
        ),
        LevelResultScreen.ERROR
    )

    // Driven by the local flag alone; both actions clear it without calling the view model.
    LevelResultDialog.DialogContent(
        visible = openEmailError.value,
        dialogScreenConfig = ResultDialogData(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            message = stringResource(R.string.txt_open_email_error),
            firstButtonText = stringResource(R.string.btn_txt_try_again),
            onFirstButtonClick = {
                openEmailError.value = false
            },
            hasActions = true,
            onActions = {
                openEmailError.value = false
            }
        ),
        LevelResultScreen.ERROR
    )
}
