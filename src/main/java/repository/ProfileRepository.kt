package repository

import android.content.Context
import api.ApiService
import app.api.LoginApi
import com.proyecto.gymbody.tgcustom.R
import result.Result
import storage.AuthStore
import storage.CenterPreferences
import storage.PreferencesHolder
import util.ResourceUrls

/** The member's local session, and signing out of the platform. */
class ProfileRepository(val apiService: ApiService) {
    val context: Context get() = apiService.context
    private val loginApi by lazy { apiService.create(LoginApi::class.java) }

    fun clearSession() = AuthStore(context).clear()

    /** Ends the session on the platform; the local data stays until clearLocalData. */
    suspend fun logout(): Result<Unit> = apiService.sessionCall {
        loginApi.logout(ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_logout), it).await()
    }

    /** Forgets the signed-in member on this device: session, login data and selected center. */
    fun clearLocalData() {
        PreferencesHolder(context).clear()
        CenterPreferences(context).clear()
    }
}
