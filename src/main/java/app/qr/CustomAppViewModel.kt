/*
 * Abstract ViewModel base that holds an ApiService; subclasses expose a QR state flow and a method
 * that requests a new QR.
 */
package app.qr

import androidx.lifecycle.ViewModel
import api.ApiService
import kotlinx.coroutines.flow.StateFlow

abstract class CustomAppViewModel(val customAppRepository: ApiService) : ViewModel() {

    abstract fun requestQrDynamic()
    abstract val uiState: StateFlow<QrAuthDynamicUiState>


}
