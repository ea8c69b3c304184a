package app.chat.videocall

import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat

/** The state of the professionals' list: shown, failed, or to try again once the member's chat data is fetched anew. */
sealed class WSState {
    class SUCCESS(val response: List<ProfessionalForNewChat>) : WSState()
    object ERROR : WSState()
    object TRY_CONDITION : WSState()
}
