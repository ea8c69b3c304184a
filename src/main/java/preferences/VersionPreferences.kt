package preferences

import android.content.Context
import android.content.SharedPreferences

/** The app's version, shown in the settings menu; recorded from the installed package. */
class VersionPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("VERSION_PREFERENCES", Context.MODE_PRIVATE)
    val apiVersionKey = "apiVersion"

    init {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName?.let {
            preferences.edit().putString(apiVersionKey, it).apply()
        }
    }
}
