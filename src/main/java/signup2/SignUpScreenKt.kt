/*
 * Composable screen where the user chooses to register either as an employee or as a guest. A
 * Scaffold holds a top bar with back navigation and a divider, then a white column with a prompt
 * and two buttons. The employee button hands control straight to onClickGoingToContinueSignUp. The
 * guest button only raises a local flag, and that flag decides whether the info dialog is shown.
 * The flag is the screen's only state. Both ways out of the dialog lower the flag and then call
 * onBackPressed, so a guest always leaves the screen.
 */
package signup2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.ComposeUtils
import app.exercise.ui.TopAppBar
import app.exercise.ui.RecoverAccessTopBarConfig
import components.RecoverCodeDivider
import app.ui.dialog.DialogType
import app.ui.dialog.ShowDialog
import app.ui.util.RecoverAccessDivider
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R

@Composable
fun SignUpScreen(
    onBackPressed: () -> Unit,
    onClickGoingToContinueSignUp: () -> Unit
) {
    // The flag is remembered so the dialog keeps its visibility across recompositions. It starts
    // false, so the dialog is hidden when the screen opens.
    val showLinkDialog = remember { mutableStateOf(false) }
    Scaffold(topBar = {
        Column {
            // The navigation action is onBackPressed, the same callback the dialog uses to leave
            // the screen.
            TopAppBar(
                RecoverAccessTopBarConfig(
                    stringResource(R.string.txt_acciona_record),
                    true,
                    onClickNavigation = onBackPressed,
                    colorNav = colorResource(R.color.white)
                )
            )
            RecoverCodeDivider()
        }
    },  content = { paddingValues ->
        Column(
            Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(color = colorResource(R.color.white))
        ) {
            Text(
                text = stringResource(R.string.txt_acciona_who_going_to_register),
                style = AppUtils.overlineGrayStyle(),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
            )
            // On the employee path this screen changes no state of its own; navigating onward is
            // left entirely to the caller.
            ComposeUtils.ButtonWithText(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                textButton = stringResource(R.string.txt_acciona_i_am_employee),
                color = colorResource(R.color.corporate_color)
            ) { onClickGoingToContinueSignUp() }
            RecoverAccessDivider(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
            ComposeUtils.ButtonWithText(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                textButton = stringResource(R.string.txt_acciona_i_am_guest),
                color = colorResource(R.color.corporate_color)
            ) {
                // This handler only flips the flag. The recomposition that follows passes visible
                // = true to the dialog below.
                showLinkDialog.value = true
            }
        }
        // Guests need an invitation link: the dialog closes the screen on dismiss and on accept
        ShowDialog(
            visible = showLinkDialog.value,
            onClickClose = {
                showLinkDialog.value = false
                onBackPressed()
            },
            headerText = stringResource(R.string.txt_attention),
            type = DialogType.INFO,
            text1 = stringResource(R.string.txt_acciona_need_link_invited),
            text2 = stringResource(R.string.txt_acciona_need_link_invited_msg),
            buttonText = stringResource(R.string.btn_txt_accept),
            onClickButton = {
                showLinkDialog.value = false
                onBackPressed()
            }
        )
    })
}
