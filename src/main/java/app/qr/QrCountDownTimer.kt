package app.qr

import android.os.CountDownTimer

/** Counts the QR's time to live down second by second; at the end the QR has expired. */
class QrCountDownTimer(millis: Long, private val viewModel: GetQrWithTimeOfLifeViewModel) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        viewModel.qrWithTimeOfLife = viewModel.qrWithTimeOfLife?.copy(timeToLive = (millisUntilFinished + 999) / 1000)
        viewModel.updateUiState()
    }

    override fun onFinish() {
        viewModel.qrWithTimeOfLife = viewModel.qrWithTimeOfLife?.copy(timeToLive = 0)
        viewModel.updateUiState()
    }
}
