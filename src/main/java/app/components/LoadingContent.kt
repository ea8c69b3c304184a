package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components.LoadingIndicator

/** The loading state of a section, drawn in [colorBackground], a packed Compose colour. */
@Composable
fun LoadingContent(colorBackground: Long) {
    LoadingIndicator(color = Color(colorBackground.toULong()))
}
