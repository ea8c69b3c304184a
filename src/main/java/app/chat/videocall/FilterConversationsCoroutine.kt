/*
 * Rebuilds the chat UI state with the conversation list narrowed to names containing a query,
 * computing it on Dispatchers.IO and then assigning it to the view model's state flow. The
 * professional list is copied unfiltered from the view model's cached categories.
 */
package app.chat.videocall

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterConversationsCoroutine(
    private val viewModel: MyChatViewModel,
    private val query: String
) {
    suspend fun run() {
        viewModel.uiState.value = withContext(Dispatchers.IO) {
            FilterConversationsQuery(viewModel, query).run()
        }
    }

    class FilterConversationsQuery(
        private val viewModel: MyChatViewModel,
        private val query: String
    ) {
        fun run(): MyChatViewModel.MyChatUiState {
            val conversations = viewModel.conversations
            // The new state replaces the old one entirely: loading and notifyError are reset to
            // false, and any previous professional filter is lost.
            return MyChatViewModel.MyChatUiState(
                loading = false,
                conversationList = if (query.isNotEmpty()) conversations.filter {
                    // Matching is a case-insensitive substring test, so "ann" matches "Joanna". An
                    // empty query keeps every conversation as a fresh list.
                    it.name.contains(query, ignoreCase = true)
                } else conversations.map { it },
                professionalList = viewModel.professionalCategories,
                notifyError = false
            )
        }
    }
}
