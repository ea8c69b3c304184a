package storage

import android.content.Context
import android.content.SharedPreferences

/** The signed-in member's login data: the session token (kept by AuthStore), user id, language and centers. */
class PreferencesHolder(val context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(AuthStore.FILE, Context.MODE_PRIVATE)
    val userIdKey = "idUser"
    val languageKey = "language"
    val centersKey = "centers"

    fun saveToken(token: String) {
        AuthStore(context).token = token
    }

    fun saveUserId(idUser: Int) = sharedPreferences.edit().putInt(userIdKey, idUser).apply()

    /** The member's centers, as one JSON list. */
    fun saveCenters(centers: String) = sharedPreferences.edit().putString(centersKey, centers).apply()

    fun currentUserId(): Int = sharedPreferences.getInt(userIdKey, 0)

    fun clear() = sharedPreferences.edit().clear().apply()
}
