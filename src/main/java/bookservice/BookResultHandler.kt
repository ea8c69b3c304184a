/*
 * Turns the outcome of a booking request into a reaction on the BookServiceViewModel. A failure is
 * mapped by its error code to a single DetailServiceUiEvent written to mutableEventState. A
 * success instead reloads the day's schedule through SlotsInDaySelectedJob.
 */
package bookservice

import result.Result
import bookservice.BookServiceViewModel.DetailServiceUiEvent
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.uimodel.services.BookResponseTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BookResultHandler(
    private val scope: CoroutineScope,
    private val result: Result<Any?>,
    private val viewModel: BookServiceViewModel
) {
    fun invoke() {
        when (result) {
            is Result.Failure -> {
                // A failure without error data skips the code mapping and ends in the generic
                // error event at the bottom, which has no message.
                val errorData = result.error as ErrorData?
                viewModel.mutableEventState.value = if (errorData != null) {
                    when (errorData.code) {
                        // Only this case carries the slot stored earlier by ShowBookConfirmation,
                        // so the purchase prompt can refer back to the slot being booked.
                        BookResponseTypes.SUBSCRIBE_OR_BUY_PACK.id ->
                            DetailServiceUiEvent(
                                showSubOrBuyCreditsPack = true,
                                slotService = viewModel.selectedSlot
                            )

                        BookResponseTypes.SUBSCRIBE.id -> DetailServiceUiEvent(
                            showSubscription = true
                        )

                        BookResponseTypes.BLOCKED_RESERVE.id -> DetailServiceUiEvent(
                            showNoWay = true
                        )

                        BookResponseTypes.INSUFFICIENT_CREDITS.id -> DetailServiceUiEvent(
                            responseErrorMessage = errorData.message,
                            showInsufficientCredits = true
                        )

                        else -> {
                            DetailServiceUiEvent(
                                responseError = true,
                                responseErrorMessage = errorData.message,
                            )
                        }
                    }
                } else {
                    DetailServiceUiEvent(responseError = true, responseErrorMessage = null)
                }
            }

            is Result.Success -> {
                scope.launch {
                    // A null date keeps the current day and the professional filter, so the
                    // refreshed schedule matches what was on screen.
                    SlotsInDaySelectedJob(viewModel, null).invoke()
                }
            }
        }
    }
}
