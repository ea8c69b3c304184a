/*
 * Holds the professionals a member can start a chat with and publishes a filtered copy of them
 * through professionalsState. It also opens or refreshes conversations through the conversation
 * repository. The init block seeds the list and publishes it unfiltered. Each later search builds
 * a ProfessionalSearchFilter, which reads professionals and writes professionalsState on this same
 * object. Failures from both repository calls show up as WSState.ERROR in that same state.
 */
package app.chat.videocall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import preferences.ChatSession
import result.Result
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import livedata.LiveState
import data.ConversationActiveRepository
import repository.SettingsRepository

class ProfessionalForNewChatViewModel(
    listProfessionals: List<ProfessionalForNewChat>,
    private val settingsRepository: SettingsRepository,
    private val conversationActiveRepository: ConversationActiveRepository
) : ViewModel() {

    val professionalsState = LiveState<WSState>()

    val conversationActiveLiveData = LiveState<Pair<Boolean, ConversationActive>>()
    private val conversationPendingLiveData = LiveState<Pair<Boolean, ConversationActive>>()

    /**
     * This is internal so that ProfessionalSearchFilter can read it, and the constructor list's
     * elements are copied in, so later changes to that list are not seen here.
     */
    internal val professionals: ArrayList<ProfessionalForNewChat> = ArrayList()

    /**
     * Runs before session, retryState and errorMessage are initialized, since Kotlin runs
     * initializers in declaration order; the search touches only fields declared above.
     */
    init {
        professionals.clear()
        professionals.addAll(listProfessionals)
        searchFilter(null)
    }

    val session = ChatSession(settingsRepository.context)
    val retryState = LiveState<Boolean>()
    val errorMessage = LiveState<String>()

    /** Opens the chat with the professional picked (the platform gives the existing one or a new one). */
    fun searchProfessionals(idProfessionalStaff: Int) {
        viewModelScope.launch {
            when (val result = conversationActiveRepository.createChat(idProfessionalStaff)) {
                is Result.Success -> conversationActiveLiveData.value = true to result.value
                is Result.Failure -> professionalsState.value = WSState.ERROR
            }
        }
    }

    /** Fetches the member's chats anew; with [retry], the picker then repeats its last selection. */
    fun getUserInfoChat(retry: Boolean) {
        viewModelScope.launch {
            if (conversationActiveRepository.getActiveConversations() !is Result.Success) {
                professionalsState.value = WSState.ERROR
            } else if (retry) {
                retryState.value = true
            }
        }
    }

    fun searchFilter(query: String?) = ProfessionalSearchFilter(query, this).searchProfessionals()
}
