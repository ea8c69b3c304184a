package services

import com.zalnerix.common.entities.api.ads.AdsData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.AdsApiFactory. */
interface AdsApi {
    @GET
    fun getAds(@Url url: String, @Header("Authorization") token: String): Deferred<Response<AdsData>>
}
