package app.exercise.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A ring in [color] over a round image, filling its parent. */
@Composable
fun ImageOverlay(color: Color) {
    Box(modifier = Modifier.fillMaxSize().border(6.dp, color, CircleShape))
}
