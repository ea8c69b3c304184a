package app.chat.videocall

import androidx.lifecycle.ViewModel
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

    val professionalsLiveData = LiveState<List<ProfessionalForNewChat>>()

    private val conversationActiveLiveData = LiveState<Pair<Boolean, ConversationActive>>()
    private val conversationPendingLiveData = LiveState<Pair<Boolean, ConversationActive>>()

    /**
     * Working copy of the constructor list, which ProfessionalSearchFilter filters before
     * publishing matches to professionalsLiveData.
     */
    internal val professionals: ArrayList<ProfessionalForNewChat> = ArrayList()

    init {
        // addAll copies the elements, so later changes to the caller's list do not reach this one.
        professionals.clear()
        professionals.addAll(listProfessionals)
    }

    fun searchFilter(query: String?) = ProfessionalSearchFilter(query, this).searchProfessionals()
}
