/*
 * Immutable screen state: the decoded QR image, a loading flag and an error flag.
 */
package app.qr

import androidx.compose.ui.graphics.ImageBitmap

data class QrAuthDynamicUiState(
    val qr: ImageBitmap? = null,
    val loading: Boolean = false,
    val showError: Boolean = false,
)
