package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The day ("yyyy-MM-dd") of the member's last training session, kept in its own preferences file.
 */
class LastSessionDatePrefs(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("LAST_SESSION_DATE_PREFERENCES", Context.MODE_PRIVATE)
    val key = "LAST_SESSION_DATE"
}
