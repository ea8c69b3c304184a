/*
 * Fetches a QR image from QrDynamicRepository and publishes it as QrAuthDynamicUiState.
 * requestQrDynamic first sets a loading state, fetches on the IO dispatcher, then decodes the
 * Base64 payload into a bitmap on the Default dispatcher. It finally replaces the state with
 * either the image or an error flag. The base-class ApiService is taken from the
 * SettingsRepository.
 */
package app.qr

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.viewModelScope
import result.Result
import app.repository.QrDynamicRepository
import repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetQrAuthDynamicViewModel constructor(
    settingsRepository: SettingsRepository,
    val qrDynamicRepository: QrDynamicRepository
    ) : CustomAppViewModel(settingsRepository.apiService) {

    private val _uiState = MutableStateFlow(QrAuthDynamicUiState())
    override val uiState: StateFlow<QrAuthDynamicUiState> = _uiState.asStateFlow()

    override fun requestQrDynamic() {
        // A fresh state object drops any earlier qr or error, so only the loading flag is set
        // while the request runs.
        _uiState.value = QrAuthDynamicUiState(loading = true)
        viewModelScope.launch {
            when (val response = withContext(Dispatchers.IO) {
                qrDynamicRepository.fetchQrDynamic()
            }) {
                is Result.Success -> {
                    val image = withContext(Dispatchers.Default) {
                        Base64.decode(response.value, Base64.DEFAULT)
                            .let {
                                // decodeByteArray returns null for bytes that are not an image, so
                                // a Success can still produce a state whose qr is null and
                                // showError false.
                                BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap()
                            }
                    }
                    _uiState.value = QrAuthDynamicUiState(qr = image)
                }
                is Result.Failure -> {
                    _uiState.value = QrAuthDynamicUiState(showError = true)
                }
            }
        }
    }


}
