/*
 * Builds a Compose login screen inside a Scaffold, with a back-navigating top bar, username and
 * password fields, an access button and a forgotten-password link. The typed text and a password
 * visibility flag live in remembered MutableState objects. Small listener classes write into those
 * objects, and the form reads them back to decide whether the button is enabled. The viewModel's
 * uiState flow drives a white loading overlay and, through a LaunchedEffect, a long Toast for each
 * error.
 */
package signup2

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import buttons.RecoverAccessButton
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.login.Account
import app.exercise.ui.LoadingIndicator
import app.exercise.ui.RecoverAccessTextField
import app.exercise.ui.RecoverAccessTopBarConfig
import components.RecoverCodeDivider
import app.exercise.ui.TopAppBar
import org.koin.androidx.compose.koinViewModel
import app.acciona.signup.CorporateLoginViewModel
import app.ui.util.AppUtils
import texts.LinkText

/**
 * Login form. The button hands the typed username and password, together with onSuccessLogin, to
 * LoginClickAction.
 */
@Composable
fun LoginScreen(
    onBackPressed: () -> Unit,
    onSuccessLogin: (List<Account>) -> Unit,
    onClickForgottenPassword: () -> Unit,
    viewModel: CorporateLoginViewModel = koinViewModel()
) {
    // These are held with remember only, so the typed text survives recompositions, and the
    // listener classes below write into these same state objects.
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // Despite its name, this flag works as the password visibility switch: false masks the field,
    // and PasswordVisibilityIcon flips it on each tap.
    val isUserOrPasswordError = remember { mutableStateOf(false) }
    // Reading uiStateData.value below subscribes this composable, so a change to loading or error
    // in the viewModel's flow triggers recomposition.
    val uiStateData = viewModel.uiState.collectAsState()

    val topAppBar: @Composable () -> Unit = {
        Column {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = stringResource(R.string.btn_txt_login),
                    hasNavigationIcon = true,
                    onClickNavigation = onBackPressed,
                    colorNav = colorResource(R.color.white)
                )
            )
            RecoverCodeDivider()
        }
    }

    Scaffold(
        topBar = topAppBar,
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
            ) {
                val headerText = stringResource(R.string.txt_acciona_set_user_and_pass)
                Text(
                    text = headerText,
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    style = AppUtils.textStyle()
                )

                RecoverAccessTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    value = username.value,
                    callback = remember(username) { UsernameChangeListener(username) },
                    label = { Text(text = "USUARIO") }
                )

                RecoverAccessTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    value = password.value,
                    // The password stays masked until the visibility icon is toggled
                    visualTransformation = if (!isUserOrPasswordError.value) PasswordVisualTransformation() else VisualTransformation.None,
                    callback = remember(password) { PasswordChangeListener(password) },
                    label = { Text(text = "CONTRASEÑA") },
                    trailingIcon = { PasswordVisibilityIcon(isUserOrPasswordError) }
                )

                val buttonText = stringResource(R.string.btn_txt_to_access)
                // The button is enabled only when both fields hold a non-whitespace character; for
                // example, username "ana" with password "   " leaves it disabled.
                val isButtonEnabled = !(username.value.isBlank() || password.value.isBlank())

                RecoverAccessButton(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    text = buttonText,
                    primaryColor = colorResource(R.color.corporate_color),
                    secondaryColor = colorResource(R.color.white),
                    onClick = LoginClickAction(viewModel, onSuccessLogin, username, password),
                    enabled = isButtonEnabled
                )

                val forgotPasswordText = stringResource(R.string.txt_forgotten_password)
                LinkText(
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    text = forgotPasswordText,
                    color = colorResource(R.color.corporate_color),
                    onClick = onClickForgottenPassword,
                    underline = true
                )
            }
        }
    )

    // Full-screen overlay while the login request is running
    if (uiStateData.value.loading) {
        // The overlay fills the available size with opaque white and centers the indicator in the
        // corporate color.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            val color = colorResource(R.color.corporate_color)
            LoadingIndicator(color, Modifier.align(Alignment.Center))
        }
    }

    val error = uiStateData.value.error
    val context = LocalContext.current
    // The string and the context are resolved here, during composition, because stringResource and
    // LocalContext.current are composable reads and cannot run inside the effect's coroutine.
    val genericErrorMessage = stringResource(R.string.txt_generic_error_message)
    // The effect is keyed on the error value, so the Toast shows once per distinct error, and
    // recompositions carrying an equal value do not run it again.
    LaunchedEffect(error) {
        if (error.first) {
            // A missing message falls back to the generic text: an error of (true, null) shows the
            // generic string, while any (false, …) pair shows nothing.
            val errorMessage = error.second ?: genericErrorMessage
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        }
    }
}
