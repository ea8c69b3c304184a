/*
 * Stores the chosen slot on the ViewModel, where BookResultHandler can attach it to a later event,
 * then asks the UI to show the booking confirmation.
 */
package bookservice

import bookservice.BookServiceViewModel.DetailServiceUiEvent
import com.zalnerix.common.entities.uimodel.services.SlotInTime

class ShowBookConfirmation(
    private val viewModel: BookServiceViewModel,
    private val slot: SlotInTime
) {
    fun invoke() {
        viewModel.selectedSlot = slot
        viewModel.mutableEventState.value =
            DetailServiceUiEvent(
                showConfirmationBook = true,
                slotService = slot,
            )
    }
}
