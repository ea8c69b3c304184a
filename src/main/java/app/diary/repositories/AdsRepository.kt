package app.diary.repositories

import android.content.Context
import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ads.AdsData
import repository.sessionCall
import result.Result
import services.AdsApi
import util.ResourceUrls

/** The center's current ad, and the id of the last ad the member was shown. */
class AdsRepository(val apiService: ApiService) {
    private val adsApi by lazy { apiService.create(AdsApi::class.java) }
    val storage = Storage()

    suspend fun getAds(): Result<AdsData> = apiService.sessionCall {
        val url = ResourceUrls.getUrl(apiService.context, R.string.url_base_members) +
            apiService.context.getString(R.string.endpoint_ads)
        adsApi.getAds(url, it).await()
    }

    /** The ad has been shown: it is not shown again. */
    fun saveShownAd(id: String) = storage.preferences.edit().putString(storage.key, id).apply()

    inner class Storage {
        val preferences = apiService.context.getSharedPreferences("ADS_PREFERENCES", Context.MODE_PRIVATE)
        val key = "LATEST_ADS_ID"
    }
}
