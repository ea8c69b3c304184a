/*
 * Runs once when the viewmodel is created: it asks the repository for a new TOTP setup, then turns
 * the returned base64 PNG into an image shown beside the manual code. The init block publishes
 * loading first, then getQRAndCodeTOTP calls the network on IO and decodes the image on Default.
 * Finally it posts one state holding either the results or an error.
 */
package quabevik.viewmodels

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.Auth2FARepository
import result.Result

/**
 * Fetches the auth instructions with qr and manual code.
 */

internal class AuthInstructionsViewmodel(
    private val auth2FARepository: Auth2FARepository
) : ViewModel() {

    private val uiState = MutableStateFlow(AuthInstructionsUiState())
    val uiStateFlow = uiState.asStateFlow()

    init {
        // The viewmodel outlives configuration changes, so this request is not repeated when the
        // screen is recreated.
        viewModelScope.launch {
            uiState.value = AuthInstructionsUiState(
                loading = true
            )
            getQRAndCodeTOTP()

        }
    }

    private suspend fun getQRAndCodeTOTP() {
        val result = withContext(Dispatchers.IO){
            auth2FARepository.generateTOTP()
        }

        when(result){
            is Result.Success -> {
                val qrCode = withContext(Dispatchers.Default){
                    // Removing the data-URL prefix leaves only the base64 payload; a string
                    // without the prefix passes through unchanged.
                    val bytes =
                        Base64.decode(
                            result.value.qrCode.replace("data:image/png;base64,", ""),
                            Base64.DEFAULT
                        )
                    // decodeByteArray returns null for bytes it cannot read, so qrCode can be null
                    // while manualCode is still set.
                    BitmapFactory.decodeByteArray(
                        bytes, 0, bytes.size
                    )?.asImageBitmap()
                }
                uiState.value = AuthInstructionsUiState(
                    loading = false,
                    qrCode = qrCode,
                    manualCode = result.value.manualCode
                )

            }

            is Result.Failure -> {
                // loading keeps its default of false, so the spinner stops once the error is
                // shown.
                uiState.value = AuthInstructionsUiState(
                    responseError = true
                )
            }
        }
    }

    data class AuthInstructionsUiState(
        val loading: Boolean = false,
        val qrCode: ImageBitmap? = null,
        val manualCode: String? = null,
        val responseError: Boolean = false
    )

}
