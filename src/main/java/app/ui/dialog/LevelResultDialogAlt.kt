/*
 * Shows the same full-screen result layout as LevelResultDialog but gives the actions a stepped
 * look. The first action is a filled button in the accent colour, while the second and third use
 * SecondaryButtonWithText and TertiaryButtonWithText, which receive only the accent colour.
 * DialogContent reads texts and callbacks from ResultDialogData and draws, in order, the top bar,
 * the coloured footer, the message, the optional helper text and the optional buttons.
 * colorForScreen supplies the colour resource id per level. Dismiss requests are ignored, so
 * closing relies on the visible flag.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.exercise.ui.RecoverAccessFooter
import app.exercise.ui.RecoverAccessFooterData
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen

object LevelResultDialogAlt {

    @Composable
    fun DialogContent(
        visible: Boolean,
        dialogScreenConfig: ResultDialogData,
        type: LevelResultScreen
    ) {
        // Nothing is composed while hidden, and the caller must pass visible as false to close the
        // dialog, since dismiss requests do nothing.
        if (!visible) return

        // Disabling the platform default width lets the column's fillMaxSize cover the whole
        // window.
        Dialog(
            onDismissRequest = NoOpDismissAction,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.White),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TopAppBar(
                    config = RecoverAccessTopBarConfig(
                        hasNavigationIcon = dialogScreenConfig.hasNavigationIcon,
                        onClickNavigation = dialogScreenConfig.onClickNavigation,
                        hasActions = dialogScreenConfig.hasActions,
                        onActions = dialogScreenConfig.onActions,
                        colorNav = AppUtils.colorFromResource(colorForScreen(type)),
                        colorFilter = R.color.white
                    )
                )

                // This is a raw resource id that goes unresolved to the footer. The top bar above
                // and the buttons below resolve the same id through AppUtils.colorFromResource.
                val colorResultDialog = colorForScreen(type)

                RecoverAccessFooter(
                    data = RecoverAccessFooterData(
                        backgroundColor = colorResultDialog,
                        textColor = R.color.white,
                        title = dialogScreenConfig.title,
                        subtitle = dialogScreenConfig.subtitle
                    )
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, start = 16.dp, end = 16.dp),
                    text = dialogScreenConfig.message,
                    style = AppUtils.primaryTextStyle(),
                    textAlign = TextAlign.Center
                )

                // The helper line is shown only when non-null, and its bottom padding adds 16dp
                // before the weighted spacer.
                dialogScreenConfig.helperMessage?.let { helperMessage ->
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                        text = helperMessage,
                        style = AppUtils.secondaryTextStyle(),
                        textAlign = TextAlign.Center
                    )
                }

                // Pushes the action buttons towards the bottom of the dialog
                Spacer(modifier = Modifier.weight(1f))
                // Only the first action keeps the filled ButtonWithText with white content. It
                // gets 32dp top padding, while the two buttons below get 16dp.
                dialogScreenConfig.firstButtonText?.let { action ->
                    ButtonWithText(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                            .fillMaxWidth(),
                        text = action,
                        onClick = dialogScreenConfig.onFirstButtonClick,
                        backgroundColor = AppUtils.colorFromResource(colorForScreen(type)),
                        contentColor = AppUtils.colorFromResource(R.color.white),
                        enabled = true
                    )
                }

                // The second action is passed only the accent colour through the color parameter,
                // without the separate background and content colours that the first button takes.
                dialogScreenConfig.secondButtonText?.let { action ->
                    SecondaryButtonWithText(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        text = action,
                        onClick = dialogScreenConfig.onSecondButtonClick,
                        color = AppUtils.colorFromResource(colorForScreen(type)),
                        enabled = true
                    )
                }

                // The third action is likewise optional and is shown last, taking the same single
                // accent colour as the second.
                dialogScreenConfig.thirdButtonText?.let { action ->
                    TertiaryButtonWithText(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        text = action,
                        onClick = dialogScreenConfig.onThirdButtonClick,
                        color = AppUtils.colorFromResource(colorForScreen(type)),
                        enabled = true
                    )
                }

                // This fixed 64dp gap stays below the buttons, and the weighted spacer above
                // absorbs the spare height.
                Spacer(modifier = Modifier.height(64.dp))
            }
        }
    }

    // Accent colour resource for each result level
    fun colorForScreen(screen: LevelResultScreen) =
        when (screen) {
            // The when must cover every LevelResultScreen value because its result is the
            // function's value. Example: ERROR yields R.color.text_red for the footer, the bar and
            // all the buttons.
            LevelResultScreen.SUCCESS -> R.color.status_green
            LevelResultScreen.WARNING -> R.color.status_yellow
            LevelResultScreen.ERROR -> R.color.text_red
        }

    /**
     * A single shared instance means the dismiss callback reference is the same on every
     * recomposition. Its empty invoke leaves the dialog open.
     */
    private object NoOpDismissAction : Function0<Unit> {
        override fun invoke() = Unit
    }
}
