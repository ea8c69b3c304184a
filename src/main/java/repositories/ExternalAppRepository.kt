package repositories

import api.ApiService
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ListExternalApps
import loyalty.LoyaltyApi
import repository.sessionCall
import result.Result
import services.ExternalAppsApi
import storage.NotificationPreferences
import util.ResourceUrls

/** The center's external apps (the loyalty app, ...), by key. */
class ExternalAppRepository(private val apiService: ApiService, private val api: LoyaltyApi) {
    private val externalAppsApi by lazy { apiService.create(ExternalAppsApi::class.java) }

    suspend fun getExternalApp(key: String): Result<Any> = apiService.sessionCall {
        api.getExternalApp(ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(R.string.endpoint_external_app, key), it).await()
    }

    /**
     * Fetches the external apps the center's tab offers and keeps them in [preferences], where the
     * tab reads them; when the platform does not answer, the tab offers none.
     */
    suspend fun saveExternalApps(preferences: NotificationPreferences) {
        val result = apiService.sessionCall {
            externalAppsApi.getExternalApps(ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(R.string.endpoint_external_apps), it).await()
        }
        val apps = (result as? Result.Success)?.value ?: ListExternalApps()
        preferences.sharedPreferences.edit().putString(preferences.listExternalAppsKey, Gson().toJson(apps)).apply()
    }
}
