package repositories

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import loyalty.LoyaltyApi
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** The center's external apps (the loyalty app, ...), by key. */
class ExternalAppRepository(private val apiService: ApiService, private val api: LoyaltyApi) {
    suspend fun getExternalApp(key: String): Result<Any> = apiService.sessionCall {
        api.getExternalApp(ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(R.string.endpoint_external_app, key), it).await()
    }
}
