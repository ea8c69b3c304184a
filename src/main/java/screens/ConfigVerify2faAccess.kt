/*
 * Sets up two-factor access as a three-page flow inside its own NavHost, driven by the controller
 * the caller passes in. The first page leads to the instructions. There, a spinner shows until the
 * view model has produced the QR image and the manual code. The code page accepts six digits and
 * asks its view model to validate and save them. A success dialog then hands control back through
 * onRetry. Each private page gets its view model from Koin and reads it through a collected ui
 * state flow.
 */
package screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.exercise.ui.RecoverAccessTextField
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.twofactor.TwoFactorAuth
import app.ui.dialog.LevelResultDialog
import app.ui.dialog.ResultDialogData
import app.ui.util.AppUtils
import buttons.RecoverAccessButton
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import org.koin.androidx.compose.koinViewModel
import quabevik.viewmodels.AuthCodeFormViewmodel
import quabevik.viewmodels.AuthInstructionsViewmodel

/**
 * Route names local to this graph. OPTION is the start, so leaving from the first page goes
 * through onBack instead of a pop.
 */
private const val OPTION = "option"
private const val INSTRUCTIONS = "instructions"
private const val CODE = "code"

/**
 * The two-factor access set-up: the option page, the TOTP instructions (QR and manual code) and then the code from
 * the authenticator app. A valid code shows the result; its button calls [onRetry].
 */
@Composable
fun ConfigVerify2faAccess(
    navController: NavHostController,
    primaryColor: Color,
    secondaryColor: Color,
    onRetry: () -> Unit,
    onBack: () -> Unit,
) {
    NavHost(navController = navController, startDestination = OPTION) {
        composable(OPTION) {
            // Back here calls the caller's onBack and leaves the flow. The page's next action
            // pushes the instructions.
            TwoFactorAuth(primaryColor, secondaryColor, onBack, { navController.navigate(INSTRUCTIONS) }, showCheck = false)
        }
        composable(INSTRUCTIONS) {
            // Back pops to the option page. Next pushes the code page on top of the instructions.
            AuthInstructions(primaryColor, secondaryColor, { navController.popBackStack() }, onNext = { navController.navigate(CODE) })
        }
        composable(CODE) {
            // Back pops to the instructions. onRetry is only called from the success dialog.
            AuthCodeForm(primaryColor, secondaryColor, { navController.popBackStack() }, onRetry)
        }
    }
}

@Composable
private fun AuthInstructions(
    primaryColor: Color,
    secondaryColor: Color,
    onBack: () -> Unit,
    onNext: () -> Unit,
    viewModel: AuthInstructionsViewmodel = koinViewModel(),
) {
    // Each new ui state recomposes the page.
    val state by viewModel.uiStateFlow.collectAsState()
    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(RecoverAccessTopBarConfig(stringResource(R.string.btn_auth2fa), true, onBack))
        // While loading, only the top bar and the spinner are laid out. return@Column leaves the
        // lambda before the text, the images and the button.
        if (state.loading) {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = primaryColor)
            }
            return@Column
        }
        // On error, the generic message takes the place of the instructions. The QR and the manual
        // code still show if they are present.
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(if (state.responseError) R.string.txt_generic_error_message else R.string.txt_auth2fa_instructions),
            style = AppUtils.labelTextStyle()
        )
        state.qrCode?.let {
            Image(bitmap = it, contentDescription = null, modifier = Modifier.size(200.dp).align(Alignment.CenterHorizontally))
        }
        state.manualCode?.let {
            Text(modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally), text = it)
        }
        // Next stays disabled until a manual code exists, so after an error without one the member
        // can only go back.
        RecoverAccessButton(
            modifier = Modifier.padding(16.dp),
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            text = stringResource(R.string.btn_txt_next),
            enabled = state.manualCode != null,
            onClick = onNext,
        )
    }
}

@Composable
private fun AuthCodeForm(
    primaryColor: Color,
    secondaryColor: Color,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    viewModel: AuthCodeFormViewmodel = koinViewModel(),
) {
    val state by viewModel.uiStateFlow.collectAsState()
    // Kept across recompositions, but reset when the member goes back to the instructions and
    // returns.
    val code = remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(RecoverAccessTopBarConfig(stringResource(R.string.btn_auth2fa), true, onBack))
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(R.string.txt_auth2fa_code),
            style = AppUtils.labelTextStyle()
        )
        RecoverAccessTextField(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            value = code.value,
            isError = state.responseError,
            callback = { value -> code.value = value.filter(Char::isDigit).take(6) },
            supportingText = {
                if (state.responseError) Text(stringResource(R.string.txt_auth2fa_code_error))
            }
        )
        // While validating, the spinner replaces the button, so the same code can't be sent twice.
        if (state.loading) {
            CircularProgressIndicator(modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally), color = primaryColor)
        } else {
            RecoverAccessButton(
                modifier = Modifier.padding(16.dp),
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                text = stringResource(R.string.btn_txt_validate),
                enabled = code.value.length == 6,
                onClick = { viewModel.validateAndSaveCodeTOTP(code.value) },
            )
        }
    }
    // Drawn outside the Column, so it shows over the form whenever showValidateDialog is set. Its
    // button first closes the dialog through the view model and then calls onRetry.
    LevelResultDialog.DialogContent(
        visible = state.showValidateDialog,
        dialogScreenConfig = ResultDialogData(
            title = stringResource(R.string.btn_auth2fa),
            message = stringResource(R.string.txt_auth2fa_enabled),
            firstButtonText = stringResource(R.string.btn_txt_next),
            onFirstButtonClick = {
                viewModel.closeDialog()
                onRetry()
            },
        ),
        type = LevelResultScreen.SUCCESS
    )
}
