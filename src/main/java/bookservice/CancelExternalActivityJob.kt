/*
 * Cancels a booked service through the bookingApi and reports the outcome as a boolean on the
 * DetailsServiceViewModel.
 */
package bookservice

import result.Result
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelExternalActivityJob(
    private val viewModel: DetailsServiceViewModel,
    private val clientId: String,
    private val bookingId: Int,
    private val cancelReason: String
) {
    suspend fun invoke() {
        withContext(Dispatchers.Default) {
            // The call runs on Dispatchers.Default. Once it returns, cancelResult is set to true
            // only for Result.Success, so every failure, whatever its cause, becomes false.
            viewModel.bookingApi.cancelBookedService(
                clientId,
                CancelBookedRequest(
                    bookingId = bookingId,
                    cancelReason = cancelReason
                )
            )
        }.also { result ->
            viewModel.cancelResult.value = result is Result.Success
        }
    }
}
