/*
 * Shows an indeterminate circular spinner in the caller's colour, centred across the full width
 * with 32dp above and below.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A spinner centred in the width, shown while a section loads. */
@Composable
fun LoadingIndicator(color: Color) {
    // The box fills the width but only wraps its height, so the spinner takes a band in the layout
    // flow.
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = color)
    }
}
