package preferences

import android.content.Context
import storage.PreferencesHolder

/** The signed-in member as the chat sees them: their id and the chat's preferences on the device. */
class ChatSession(context: Context) {
    private val holder = PreferencesHolder(context)
    val preferences = ChatPreferences(context)

    fun currentUserId(): Int = holder.currentUserId()
}
