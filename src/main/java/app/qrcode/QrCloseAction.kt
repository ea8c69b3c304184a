/*
 * Handles the renew-QR click by calling updateStatus(true) on the view model, then launching
 * UpdateQrCoroutine in its viewModelScope.
 */
package app.qrcode

import androidx.lifecycle.viewModelScope
import app.qr.GetQrWithTimeOfLifeViewModel
import app.qr.UpdateQrCoroutine
import kotlinx.coroutines.launch

class CloseAction(val viewModel: GetQrWithTimeOfLifeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateStatus(true)
        viewModel.viewModelScope.launch { UpdateQrCoroutine(viewModel)() }
    }

}
