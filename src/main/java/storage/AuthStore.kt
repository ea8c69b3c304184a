package storage

import android.content.Context

/** Keeps the signed-in member's access token. */
class AuthStore(context: Context) {
    private val preferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    var token: String?
        get() = preferences.getString("token", null)
        set(value) = preferences.edit().putString("token", value).apply()

    fun clear() = preferences.edit().clear().apply()
}
