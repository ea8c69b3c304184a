package app.ui.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import components.AppButtons

/** A screen's action at the foot of its Scaffold: a full-width button that takes taps only when [enabled]. */
@Composable
fun BottomButton(text: String, enabled: Boolean, backgroundColor: Color, contentColor: Color, onClick: () -> Unit) =
    AppButtons.textButton(Modifier.padding(16.dp), text, onClick, enabled, backgroundColor, contentColor)
