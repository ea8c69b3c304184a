package repository

import android.content.Context
import storage.AuthStore

/** The member's local session. */
class ProfileRepository(val context: Context) {
    fun clearSession() = AuthStore(context).clear()
}
