package app.chat.videocall

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import repository.ConversationActiveRepository
import repository.SettingsRepository
import io.ChatRepository
import preferences.ChatPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MyChatViewModel(
    val settingsRepository: SettingsRepository,
    val chatPreferences: ChatPreferences,
    val chatRepository: ChatRepository,
    val conversationActiveRepository: ConversationActiveRepository,
) : ViewModel() {

    /**
     * Writable state for the filter coroutines; observers read the read-only uiStateFlow.
     */
    val uiState = MutableStateFlow(MyChatUiState())
    val uiStateFlow: StateFlow<MyChatUiState> = uiState.asStateFlow()

    /**
     * Unfiltered source lists; the filters read them to rebuild uiState but never modify them.
     */
    val professionalCategories: ArrayList<ProfessionalCategory> = arrayListOf()
    val conversations: ArrayList<ConversationActive> = arrayListOf()

    /**
     * Screen snapshot; each filter replaces it whole, with loading and notifyError false.
     */
    data class MyChatUiState(
        val loading: Boolean = false,
        val conversationList: List<ConversationActive> = emptyList(),
        val professionalList: List<ProfessionalCategory> = emptyList(),
        val notifyError: Boolean = false
    )
}
