package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

/** The conversation screen's arguments: the conversation and, for a new chat, the staff's category. */
data class ConversationActivityArgs(val conversation: ConversationActive, val staffCategory: ProfessionalCategory?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConversationActivityArgs = ConversationActivityArgs(
            bundle.getSerializable("conversation") as? ConversationActive
                ?: throw IllegalArgumentException("Required argument \"conversation\" is missing and does not have an android:defaultValue"),
            bundle.getSerializable("staffcategory") as? ProfessionalCategory
        )
    }
}

/** The new-chat picker's argument: the category whose professionals are offered. */
data class ProfessionalForNewChatActivityArgs(val category: ProfessionalCategory?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ProfessionalForNewChatActivityArgs(bundle.getSerializable("category") as? ProfessionalCategory)
    }
}

/** The video call's arguments: one-to-one or group, the room and the member's token for it. */
data class VideoCallActivityArgs(val isOneToOne: Boolean, val roomId: String?, val roomToken: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = VideoCallActivityArgs(
            bundle.getBoolean("isOneToOne", true), bundle.getString("roomId"), bundle.getString("roomToken"))
    }
}
