package storage

import android.content.Context

/** Keeps the signed-in member's access token, in the login preferences that PreferencesHolder reads. */
class AuthStore(context: Context) {
    private val preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    var token: String?
        get() = preferences.getString(TOKEN_KEY, null)
        set(value) = preferences.edit().putString(TOKEN_KEY, value).apply()

    fun clear() = preferences.edit().remove(TOKEN_KEY).apply()

    companion object {
        const val FILE = "PreferenciaLogin"
        const val TOKEN_KEY = "accessToken"
    }
}
