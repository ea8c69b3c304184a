/*
 * Rebuilds the chat UI state with the professional category list narrowed to names containing a
 * query, computing it on Dispatchers.IO and then assigning it to the view model's state flow. The
 * conversation list is taken as the full cached list.
 */
package app.chat.videocall

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterProfessionalsCoroutine(
    private val viewModel: MyChatViewModel,
    private val query: String
) {
    suspend fun run() {
        viewModel.uiState.value = withContext(Dispatchers.IO) {
            FilterProfessionalsQuery(viewModel, query).run()
        }
    }

    class FilterProfessionalsQuery(
        private val viewModel: MyChatViewModel,
        private val query: String
    ) {
        fun run(): MyChatViewModel.MyChatUiState {
            val professionals = viewModel.professionalCategories
            // The state is replaced as a whole, so any filtered conversation list shown before is
            // overwritten by the unfiltered cache here.
            return MyChatViewModel.MyChatUiState(
                loading = false,
                conversationList = viewModel.conversations,
                professionalList = if (query.isNotEmpty()) professionals.filter {
                    // A case-insensitive substring match, so "CARD" matches "Cardiology". An empty
                    // query keeps all categories.
                    it.name.contains(query, ignoreCase = true)
                } else professionals.map { it },
                notifyError = false
            )
        }
    }
}
