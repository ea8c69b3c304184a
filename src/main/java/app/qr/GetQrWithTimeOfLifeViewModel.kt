/*
 * Holds the latest QrWithTimeOfLife and its countdown timer, and derives a QrWithTimeOfLifeUiState
 * from them on demand. UpdateQrCoroutine writes both public fields and then calls updateUiState,
 * which reads the stored QR at call time.
 */
package app.qr

import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.util.Base64
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import app.repository.QrRepository
import repository.SettingsRepository
import com.zalnerix.common.entities.api.qr.QrWithTimeOfLife
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GetQrWithTimeOfLifeViewModel(val settingsRepository: SettingsRepository, val qrRepository: QrRepository) : ViewModel() {
    var qrWithTimeOfLife: QrWithTimeOfLife? = null
    var countDownTimer: CountDownTimer? = null

    private val _uiState = MutableStateFlow(QrWithTimeOfLifeUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Rebuilds the whole state on each call, decoding the bitmap again from qrBase64 on the
     * calling thread; secondsLeft copies timeToLive, or 0 when no QR is stored.
     */
    fun updateUiState(loading: Boolean = false, showError: Boolean = false) {
        _uiState.value = QrWithTimeOfLifeUiState(
            qrBitmap = qrWithTimeOfLife?.qrBase64?.let { Base64.decode(it, Base64.DEFAULT) }
                ?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() },
            isLoading = loading,
            hasError = showError,
            secondsLeft = qrWithTimeOfLife?.timeToLive ?: 0
        )
    }

    /**
     * showError takes its default of false, so updateStatus always clears the error flag.
     */
    fun updateStatus(loading: Boolean = false) = updateUiState(loading = loading)
}
