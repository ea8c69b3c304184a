/*
 * Fetches a QR with its time to live on the IO dispatcher and stores it on the given view model.
 * It then publishes the new state and restarts the countdown; any other result only sets the error
 * flag.
 */
package app.qr

import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateQrCoroutine(private val viewModel: GetQrWithTimeOfLifeViewModel) {

    suspend operator fun invoke() {
        when (val response = withContext(Dispatchers.IO) {
            viewModel.qrRepository.fetchQr()
        }) {
            is Result.Success -> {
                viewModel.qrWithTimeOfLife = response.value
                viewModel.updateUiState()
                    // The old timer is cancelled before being replaced, so its countdown stops
                    // before the new one starts.
                    viewModel.countDownTimer?.cancel()
                    viewModel.countDownTimer = QrCountDownTimer(response.value.timeToLive * 1000, viewModel).also { it.start() }
            }

            else -> {
                // The previously stored QR is kept, so the error state still carries its bitmap
                // and seconds.
                viewModel.updateUiState(showError = true)
            }
        }
    }
}
