package preferences

import android.content.Context

/** What the chat keeps on the device: the hub token last granted. */
class ChatPreferences(val context: Context) {
    private val preferences = context.getSharedPreferences("chat_preferences", Context.MODE_PRIVATE)

    var chatToken: String?
        get() = preferences.getString("chat_token", null)
        set(value) = preferences.edit().putString("chat_token", value).apply()

    /** Whether the new-chat picker offers the search over the staff. */
    var listStaffFilter: Boolean
        get() = preferences.getBoolean("list_staff_filter", true)
        set(value) = preferences.edit().putBoolean("list_staff_filter", value).apply()
}
