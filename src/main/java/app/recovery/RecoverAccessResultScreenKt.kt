/*
 * Shows an email entry form for recovering access, driven by the loading, email-error and result
 * flags in the view model's uiState flow, with three result dialogs drawn on top. Typing goes
 * through EmailInputCallback, which gets the view model, the local email state and the current
 * uiState. The button hands the same email state to RecoverClickCallback. While uiState.isLoading
 * is true, a centered spinner takes the form's place under the top bar and footer. The success
 * dialog can open an email app; if that launch throws, a local flag shows a third dialog, which
 * only clears that flag.
 */
package app.recovery

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import org.koin.androidx.compose.koinViewModel
import recoveraccess.RecoverAccessViewModel
import recoveraccess.primaryColor
import recoveraccess.secondaryColor
import app.ui.dialog.LevelResultDialog
import app.ui.dialog.ResultDialogData
import app.exercise.ui.RecoverAccessFooter
import app.exercise.ui.RecoverAccessFooterData
import app.exercise.ui.RecoverAccessTextField
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import buttons.RecoverAccessButton
import app.ui.util.RecoverAccessDivider
import app.ui.util.AppUtils.labelTextStyle

/**
 * Pantalla principal de "Resultado" de la recuperación de acceso.
 * Muestra un formulario para ingresar el email y, tras el envío, muestra un modal de resultado (éxito o error).
 *
 * @param viewModel ViewModel que gestiona el estado y la lógica de recuperación de acceso.
 * @param onClickBack Callback que se ejecuta al presionar el botón de regresar.
 */

@Composable
fun RecoverAccessResultScreen(
    onClickBack: (() -> Unit),
    viewModel: RecoverAccessViewModel = koinViewModel(),
) {
    // The typed address lives in composition state, not in the view model, and is never cleared
    // here, so the success message below can still interpolate it after submission.
    val email = remember { mutableStateOf("") }
    // Each new uiState emission recomposes the whole screen, including the three dialogs, which
    // read their visibility from it.
    val uiState by viewModel.uiState.collectAsState()
    val context: Context = LocalContext.current
    // This flag is separate from uiState and controls only the open-email error dialog. The catch
    // block sets it, and that dialog's own buttons clear it.
    val isOpenEmailError = remember { mutableStateOf(false) }
    // Both colors are read from apiService on every recomposition. They tint the spinner and the
    // recover button.
    val primaryColor = viewModel.apiService.primaryColor()
    val secondaryColor = viewModel.apiService.secondaryColor()

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        bottomBar = {}
    ) { padding ->
        Column(
            modifier = Modifier.padding(paddingValues = padding)
        ) {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    hasNavigationIcon = true,
                    onClickNavigation = onClickBack
                )
            )

            RecoverAccessFooter(
                RecoverAccessFooterData(
                    title = stringResource(R.string.txt_recover),
                    subtitle = stringResource(R.string.txt_access),
                )
            )

            // Loading is checked first, so the form fields are hidden while a request runs. The
            // result dialogs below do not depend on this branch.
            when {
                uiState.isLoading -> {
                    Box(
                        modifier = Modifier
                            .padding(paddingValues = padding)
                            .fillMaxSize()
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = primaryColor
                        )
                    }
                }

                else -> {
                    Text(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
                        text = stringResource(R.string.txt_recover_data_access_label),
                        style = labelTextStyle()
                    )
                    // A new callback object is built on each recomposition, so it always holds the
                    // latest uiState snapshot and the same email state that the button reads.
                    RecoverAccessTextField(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 24.dp)
                            .fillMaxWidth(),
                        value = email.value,
                        isError = uiState.isEmailError,
                        callback = EmailInputCallback(viewModel, email, uiState),
                        supportingText = {
                            if (uiState.isEmailError) {
                                // Only rendered while uiState.isEmailError is true, matching the
                                // isError flag passed to the field.
                                Text(stringResource(R.string.tf_lbl_email_error))
                            }
                        }
                    )

                    // For example, an email of three spaces counts as blank and keeps the button
                    // disabled. A non-blank email with isEmailError false enables it.
                    RecoverAccessButton(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 24.dp),
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        text = stringResource(R.string.btn_txt_recover_data_access),
                        enabled = !email.value.isBlank() && !uiState.isEmailError,
                        onClick = RecoverClickCallback(viewModel, email),
                    )

                    RecoverAccessDivider(
                        modifier = Modifier
                            .width(150.dp)
                    )
                }
            }
        }
    }

    // The dialogs sit outside the Scaffold and each checks only its own flag, so nothing here
    // stops more than one from being visible at once.
    LevelResultDialog.DialogContent(
        visible = uiState.showSuccess,
        dialogScreenConfig = ResultDialogData(
            title = stringResource(R.string.txt_congratulations),
            subtitle = stringResource(R.string.txt_check_email),
            message = stringResource(R.string.txt_recover_data_access_success_with_email, email.value),
            firstButtonText = stringResource(R.string.btn_txt_open_email),
            secondButtonText = stringResource(R.string.btn_txt_it_is_understood),
            onFirstButtonClick = {
                try {
                    // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen rather
                    // than a compose screen. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a
                    // context that may not be an Activity.
                    val emailIntent = Intent(Intent.ACTION_MAIN)
                    emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // If no app handles the intent, startActivity throws and control jumps to the
                    // catch block, so onClickBack is skipped.
                    context.startActivity(emailIntent)
                    // Leaving the screen happens only after the email app launched without an
                    // exception.
                    onClickBack()
                } catch (ignored: Exception) {
                    // On failure, the view model is told to retry before the local error dialog is
                    // raised.
                    viewModel.retry()
                    isOpenEmailError.value = true
                }
            },
            onSecondButtonClick = onClickBack,
            hasActions = true,
            onActions = onClickBack
        ),
        type = LevelResultScreen.SUCCESS
    )

    // Every action in this dialog, including its first button and onActions, calls
    // viewModel.retry. Unlike the success dialog, it offers no path to onClickBack.
    LevelResultDialog.DialogContent(
        visible = uiState.showError,
        dialogScreenConfig = ResultDialogData(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            message = stringResource(R.string.txt_recover_data_access_error),
            firstButtonText = stringResource(R.string.btn_txt_try_again),
            onFirstButtonClick = { viewModel.retry() },
            hasActions = true,
            onActions = { viewModel.retry() }
        ),
        type = LevelResultScreen.ERROR
    )

    // This dialog never touches the view model. Each of its actions only resets isOpenEmailError
    // to false, which hides it on the next recomposition.
    LevelResultDialog.DialogContent(
        visible = isOpenEmailError.value,
        dialogScreenConfig = ResultDialogData(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            message = stringResource(R.string.txt_open_email_error),
            firstButtonText = stringResource(R.string.btn_txt_try_again),
            onFirstButtonClick = { isOpenEmailError.value = false },
            hasActions = true,
            onActions = { isOpenEmailError.value = false }
        ),
        type = LevelResultScreen.ERROR
    )
}
