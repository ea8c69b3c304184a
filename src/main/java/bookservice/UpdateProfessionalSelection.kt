/*
 * Toggles one professional in the staff filter and republishes the filtered schedule.
 */
package bookservice

import bookservice.BookServiceViewModel.DetailServiceUiState

class UpdateProfessionalSelection(
    private val selected: Boolean,
    private val viewModel: BookServiceViewModel,
    private val professionalId: String
) {
    operator fun invoke() {
        // selected describes the state before the tap, so true removes the id and false adds it.
        if (selected) {
            viewModel.selectedStaffIds.remove(professionalId)
        } else {
            viewModel.selectedStaffIds.add(professionalId)
        }
        viewModel.mutableDetailState.value = DetailServiceUiState(
            slotAndProfessionals = viewModel.filterSlotsAndProfessionals()
        )
    }
}
