/*
 * Draws a given QR bitmap as a square of size dp.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp

/** A QR code image, [size] dp square. */
@Composable
fun QrImage(size: Int, bitmap: ImageBitmap) {
    // For example, size 200 gives a 200dp square whatever the bitmap's pixel size.
    Image(bitmap = bitmap, contentDescription = null, modifier = Modifier.size(size.dp))
}
