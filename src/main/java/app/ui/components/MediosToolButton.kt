/*
 * Picks a filled or an outlined Material 3 button by the material flag. Both are full width and
 * show the same text and click action.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A full-width button in [colorButton]: filled when [material], else outlined. */
@Composable
fun MediosToolButton(modifier: Modifier = Modifier, colorButton: Color, text: String, material: Boolean, onClick: () -> Unit) {
    if (material) {
        // The filled variant uses colorButton as the container and white as the text colour.
        Button(onClick = onClick, modifier = modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = colorButton, contentColor = Color.White)) { Text(text) }
    } else {
        // The outlined variant puts colorButton on both the 1dp border and the text, over the
        // default transparent container.
        OutlinedButton(onClick = onClick, modifier = modifier.fillMaxWidth(), border = BorderStroke(1.dp, colorButton),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = colorButton)) { Text(text) }
    }
}
