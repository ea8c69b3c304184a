/*
 * Immutable screen state for the timed QR, with secondsLeft defaulting to zero.
 */
package app.qr

import androidx.compose.ui.graphics.ImageBitmap

data class QrWithTimeOfLifeUiState(
    val qrBitmap: ImageBitmap? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val secondsLeft: Long = 0,
)
