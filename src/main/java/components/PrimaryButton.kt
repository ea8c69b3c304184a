package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.components.ButtonState

/** The screen's main action: a full-width [AppButtons.textButton] that takes taps only when [state] is ENABLED. */
@Composable
fun PrimaryButton(
    text: String,
    state: ButtonState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
) {
    AppButtons.textButton(
        modifier = modifier,
        text = text,
        onClickButton = { onClick() },
        enable = state == ButtonState.ENABLED,
        backgroundColor = backgroundColor,
        onBackgroundColor = contentColor,
    )
}
