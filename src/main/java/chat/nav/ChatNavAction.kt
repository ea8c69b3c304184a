/*
 * Lists the navigation requests the chat screen can raise, and ChatNavHostContent turns each one
 * into an activity launch. Cases without parameters are singletons, and the others carry the data
 * their target screen needs.
 */
package chat.nav

import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

sealed class ChatNavAction {
    object ScanQrAction : ChatNavAction()
    object OpenSettingsAction : ChatNavAction()
    object OpenWalletAction : ChatNavAction()
    class OpenProfessionalChatAction(val data: ProfessionalCategory) : ChatNavAction()
    class OpenConversationAction(val data: ConversationActive) : ChatNavAction()
    class OpenVideoCallAction(val roomId: String, val token: String) : ChatNavAction()
}
