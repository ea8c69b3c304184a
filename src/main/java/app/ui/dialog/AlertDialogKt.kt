/*
 * Shows a full-screen alert while visible is true: a Dialog holding a Scaffold whose top bar
 * (ButtonContent) carries the header and close action, whose bottom bar (DialogColumnContent)
 * stacks the primary button above optional secondary and tertiary ones, and whose body
 * (PaddedDialogContent) shows the texts around an icon. The DialogType drives both the icon and
 * the accent colour of the buttons. Hiding the dialog depends on the caller recomposing with
 * visible = false.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.proyecto.gymbody.tgcustom.R

// Omitted optional buttons stay null, and DialogColumnContent then draws nothing for them.
@Composable
fun ShowDialog(
    visible: Boolean,
    onClickClose: () -> Unit,
    headerText: String,
    type: DialogType,
    text1: String,
    text2: String = "",
    buttonText: String,
    onClickButton: () -> Unit,
    secondaryButtonText: String? = null,
    onClickSecondaryButton: (() -> Unit)? = null,
    tertiaryButtonText: String? = null,
    onClickTertiaryButton: (() -> Unit)? = null
) {
    val secondaryText: String? = secondaryButtonText
    val onClickSecondary: (() -> Unit)? = onClickSecondaryButton
    val tertiaryText: String? = tertiaryButtonText
    val onClickTertiary: (() -> Unit)? = onClickTertiaryButton
    // While invisible nothing is emitted.
    if (visible) {
        // NoOpAction is the dismiss request handler, so back presses and outside taps leave the
        // dialog up; disabling the platform default width lets fillMaxSize cover the whole window.
        Dialog(
            NoOpAction,
            DialogProperties(usePlatformDefaultWidth = false)
        ) {
            val modifier = Modifier.background(colorResource(R.color.white), RectangleShape).fillMaxSize()
            val topBar = ButtonContent(headerText, onClickClose)
            val bottomBar = DialogColumnContent(
                type,
                buttonText,
                onClickButton,
                secondaryText,
                onClickSecondary,
                tertiaryText,
                onClickTertiary
            )
            Scaffold(
                modifier = modifier, topBar = { topBar() }, bottomBar = { bottomBar() },
                content = { paddingValues -> PaddedDialogContent(text1, text2, type)(paddingValues) }
            )
        }
    }
}
