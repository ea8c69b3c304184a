package app.qr

import androidx.compose.ui.graphics.ImageBitmap

/**
 * Defaults describe the idle state; time mirrors timeToLive and is 0 when absent.
 */
data class QrWithTimeOfLifeUiState(
    val qr: ImageBitmap? = null,
    val loading: Boolean = false,
    val showError: Boolean = false,
    val time: Long = 0,
)
