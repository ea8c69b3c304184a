/*
 * Draws a 70%-alpha gray box with the caller's modifier only while showOverlay is true. When
 * showOverlay is false nothing is emitted, so the modifier and its constraints have no effect.
 */
package app.ui.editparams

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.proyecto.gymbody.tgcustom.R

// Semi-transparent gray layer drawn over the item while shown
@Composable
fun SeriesOverlay(modifier: Modifier = Modifier, showOverlay: Boolean) {
    if (showOverlay) {
        Box(
            modifier = modifier
                .background(colorResource(R.color.gray).copy(alpha = 0.7f))
                .clickable(enabled = false, onClick = NoOp)
        )
    }
}
