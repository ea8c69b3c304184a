/*
 * Shows a code-entry screen that backs out at once when it has no params or the center's public
 * token is blank, and otherwise shows a form with a confirm button, a button that opens the
 * device's e-mail app, and a code input wired to the view model. All of its UI reads one state
 * flow from CorporateVerifyCodeToSignUpViewModel: digits fill the input, codeValid gates the
 * confirm button, errorVerification feeds the error dialog and loading shows a full-size overlay.
 * The error dialog and the loading overlay sit outside the params check, so they are composed on
 * both paths.
 */
package signup2

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import app.acciona.signup.CorporateVerifyCodeToSignUpViewModel
import app.acciona.signup.VerifyCodeUpdateCodeString
import app.signup.args.ViewModelParams
import app.center.search.ErrorDialog
import app.ui.input.CodeInput
import app.ui.util.AppUtils.bodyStyle
import app.ui.util.AppUtils.resolveColor
import app.ui.util.AppUtils.titleStyle
import app.components.ButtonState
import components.PrimaryButton
import app.exercise.ui.LoadingIndicator
import app.ui.util.RecoverAccessDivider
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model is resolved through Koin with params?.userData and params?.centerInfo.
 * This happens before the null check, so when params is null the view model is still created, with
 * two null parameters, before the screen backs out. The navigation callback receives a String, a
 * nullable CenterRegisterInfo and another String.
 */
@Composable
fun Content(
    params: ViewModelParams?,
    onBackPressed: () -> Unit,
    onNavigateSignUp: (String, CenterRegisterInfo?, String) -> Unit,
    viewModel: CorporateVerifyCodeToSignUpViewModel = koinViewModel(
        parameters = {
            parametersOf(
                params?.userData,
                params?.centerInfo,
            )
        },
    ),
) {
    // Every new state emission recomposes this function, so the button state, the digits, the
    // dialog error and the overlay always reflect the latest value.
    val digitsState = viewModel.state.collectAsState()
    // The six requesters are indexed 0 to 5. Any index passed back from CodeInput must stay in
    // that range, or digitFoci[index] throws IndexOutOfBoundsException.
    val digitFoci = List(6) { FocusRequester() }
    val context = LocalContext.current
    // This runs once from a LaunchedEffect while params is null or the public token is blank.
    // The form is never shown in that case.
    if (params == null || params.centerInfo.publicToken.isBlank()) {
        // Keying on Unit means later recompositions on this path do not call onBackPressed again
        // while the effect stays in composition.
        LaunchedEffect(Unit) {
            onBackPressed.invoke()
        }
    } else {
        // Confirm is enabled only while codeValid holds. verify receives the navigation callback,
        // so navigating to sign-up is left to the code check.
        Scaffold(
            topBar = {
                Column {
                    // The navigation icon uses the same onBackPressed callback as the guard, so
                    // the top-bar back arrow and the missing-params exit lead to the same place.
                    TopAppBar(RecoverAccessTopBarConfig(
                        title = stringResource(id = R.string.txt_acciona_record),
                        hasNavigationIcon = true,
                        colorNav = resolveColor(R.color.white),
                        onClickNavigation = onBackPressed,
                    ))
                    RecoverAccessDivider()
                }
            },
            bottomBar = {
                PrimaryButton(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                    text = stringResource(id = R.string.btn_txt_confirm),
                    state =  if (digitsState.value.codeValid) ButtonState.ENABLED else ButtonState.DISABLED,
                    backgroundColor = resolveColor(R.color.corporate_color),
                    contentColor = resolveColor(R.color.white),
                    onClick = {
                        NavigateSignUpAction(viewModel, onNavigateSignUp)()
                    },
                )
            },
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .background(resolveColor(R.color.white)),
                ) {
                    // The heading and the two body paragraphs share a centred layout with 46.dp
                    // side padding. Only the top spacing differs: 24.dp before the first two and
                    // 8.dp before the second paragraph.
                    Text(
                        text = stringResource(id = R.string.txt_acciona_check_your_email_inbox),
                        textAlign = TextAlign.Center,
                        style = titleStyle(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 46.dp, top = 24.dp, end = 46.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.txt_acciona_check_your_email_inbox_msg_1),
                        textAlign = TextAlign.Center,
                        style = bodyStyle(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 46.dp, top = 24.dp, end = 46.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.txt_acciona_check_your_email_inbox_msg_2),
                        textAlign = TextAlign.Center,
                        style = bodyStyle(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 46.dp, top = 8.dp, end = 46.dp)
                    )
                    Row(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // The intent uses ACTION_MAIN with CATEGORY_APP_EMAIL, so it launches
                        // whichever app declares itself the e-mail app rather than composing a
                        // message. FLAG_ACTIVITY_NEW_TASK lets startActivity work even if the
                        // composition context is not an Activity.
                        OutlinedButton(
                            // Opens the device's e-mail app
                            onClick = {
                                val intent = Intent(Intent.ACTION_MAIN)
                                intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                try {
                                    // If no installed app matches the e-mail category,
                                    // startActivity throws ActivityNotFoundException. The
                                    // exception is caught with an empty block, so the click has no
                                    // visible effect.
                                    context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                }
                            },
                            modifier = Modifier
                                .size(width = 134.dp, height = 32.dp),
                            shape = RoundedCornerShape(5),
                            border = BorderStroke(1.dp, resolveColor(R.color.text_red)),
                        ) {
                            // The icon is the button's only content, so the button shows no text
                            // label.
                            Icon(painter = painterResource(R.drawable.ic_email), contentDescription = null)
                        }
                    }
                    // The arguments are passed by position: the modifier, the current digits, the
                    // digit-change and digit-focus handlers, the requesters, and a handler that
                    // moves focus to requesters[index]. StepAdvancer moves focus to the next digit.
                    CodeInput(
                        Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        digitsState.value.digits,
                        { index, value ->
                            VerifyCodeUpdateCodeString(viewModel, index, value).run()
                        },
                        { index ->
                            StepAdvancer(digitFoci)(index)
                        },
                        digitFoci,
                        { index ->
                            digitFoci[index].requestFocus()
                        },
                    )
                }
            },
        )
    }

    // ErrorDialog receives errorVerification on every recomposition, whichever branch ran above.
    // Both handlers call clearError so the error is reset in the view model. The force-exit
    // handler clears the error before calling onBackPressed, so the error is not still set if this
    // screen is composed again.
    ErrorDialog(
        error = digitsState.value.errorVerification,
        title = stringResource(id = R.string.txt_error_verification),
        message = stringResource(id = R.string.txt_error_verification_msg),
        confirmTextKey = stringResource(id = R.string.btn_txt_confirm),
        cancelTextKey = stringResource(id = R.string.btn_txt_cancel),
        background = resolveColor(R.color.text_red),
        onDismissed = { viewModel.clearError() },
        onForceExitClick = {
            viewModel.clearError()
            onBackPressed.invoke()
        },
    )
    // The overlay is composed last, after the Scaffold and the dialog. Its white background and
    // fillMaxSize take up the full available area for as long as loading is true.
    if (digitsState.value.loading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(resolveColor(R.color.white)),
        ) {
            // The indicator uses the corporate colour, the same as the confirm button, and is
            // centred inside the full-size Box.
            LoadingIndicator(resolveColor(R.color.corporate_color), Modifier.align(Alignment.Center))
        }
    }
}
