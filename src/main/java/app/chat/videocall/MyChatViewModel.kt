/*
 * Holds the chat screen's state. loadChats refreshes two cached lists from the repository and
 * publishes them. filter runs the two filter coroutines in sequence over those caches and merges
 * their outputs into one state. The UI reads the read-only uiStateFlow, while the filter classes
 * write uiState directly.
 */
package app.chat.videocall

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import data.ConversationActiveRepository
import repository.SettingsRepository
import io.ChatRepository
import preferences.ChatPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.Result

class MyChatViewModel(
    val settingsRepository: SettingsRepository,
    val chatPreferences: ChatPreferences,
    val chatRepository: ChatRepository,
    val conversationActiveRepository: ConversationActiveRepository,
) : ViewModel() {

    /**
     * This is public and mutable so that the filter coroutines can assign whole states to it.
     */
    val uiState = MutableStateFlow(MyChatUiState())
    val uiStateFlow: StateFlow<MyChatUiState> = uiState.asStateFlow()

    /**
     * These are the unfiltered caches that the filters read. A failed load leaves the previous
     * contents in place.
     */
    val professionalCategories: ArrayList<ProfessionalCategory> = arrayListOf()
    val conversations: ArrayList<ConversationActive> = arrayListOf()

    data class MyChatUiState(
        val loading: Boolean = false,
        val conversationList: List<ConversationActive> = emptyList(),
        val professionalList: List<ProfessionalCategory> = emptyList(),
        val notifyError: Boolean = false
    )

    /** Fetches the conversations and the professionals' categories again (each resume). */
    fun loadChats() {
        uiState.value = uiState.value.copy(loading = true)
        viewModelScope.launch {
            // Both requests finish before anything is published. Each list is replaced only when
            // its own result is a Success.
            val resultConversations = conversationActiveRepository.getActiveConversations()
            val resultCategories = conversationActiveRepository.getProfessionalCategories()
            if (resultConversations is Result.Success) conversations.apply { clear(); addAll(resultConversations.value) }
            if (resultCategories is Result.Success) professionalCategories.apply { clear(); addAll(resultCategories.value) }
            // Building a fresh state resets loading to false by default. The flag is set when
            // either request failed, while the last good data stays shown.
            uiState.value = MyChatUiState(
                conversationList = conversations.toList(),
                professionalList = professionalCategories.toList(),
                notifyError = resultConversations !is Result.Success || resultCategories !is Result.Success
            )
        }
    }

    private var filterJob: Job? = null

    /** Filters both lists by [query]: each filter writes the whole state, so they run one after the other and the first's list is kept. */
    fun filter(query: String) {
        // Cancelling the previous job means that, during rapid typing, only the newest query
        // finishes writing state.
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            FilterConversationsCoroutine(this@MyChatViewModel, query).run()
            // Collectors can briefly see an intermediate state, such as full conversations with
            // filtered professionals, before the final state is assigned.
            val conversationList = uiState.value.conversationList
            FilterProfessionalsCoroutine(this@MyChatViewModel, query).run()
            uiState.value = uiState.value.copy(conversationList = conversationList)
        }
    }
}
