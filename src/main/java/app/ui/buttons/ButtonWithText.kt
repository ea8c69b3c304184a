/*
 * Draws a full-width gradient button from a plain Box: padded, of fixed height, clipped to rounded
 * corners, painted with a horizontal gradient and made clickable. It has no enabled flag, so every
 * tap runs onClick.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils

/** A full-width button filled with a gradient from [startColor] to [endColor]. */
@Composable
fun buttonWithText(text: String, startColor: Color, endColor: Color, onClick: () -> Unit) {
    // The modifier order matters. Padding comes first, so the gradient and the tap area sit inside
    // the 16dp margin. Clip comes before background, so the gradient takes the 10 percent corners.
    Box(
        modifier = Modifier.padding(16.dp).fillMaxWidth().height(48.dp).clip(RoundedCornerShape(10))
            .background(Brush.horizontalGradient(listOf(startColor, endColor))).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The text is always white, whatever the gradient colours are.
        Text(text = text, style = AppUtils.buttonTextStyle().copy(color = Color.White))
    }
}
