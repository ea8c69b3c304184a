/*
 * Navigation directions for action_to_conversation_activity, carrying the conversation under
 * "conversation"; the bundle is rebuilt on each read of arguments.
 */
package conversation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.chat.ConversationActive

/** professional_for_new_chat_graph's action to the conversation of the chat just made. */
data class ActionToConversationActivity(val conversation: ConversationActive) : NavDirections {
    override val actionId: Int = R.id.action_to_conversation_activity
    override val arguments: Bundle get() = bundleOf("conversation" to conversation)
}
