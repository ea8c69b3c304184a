package services

import com.zalnerix.common.entities.api.ListExternalApps
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.ExternalAppsApiFactory. */
interface ExternalAppsApi {
    @GET
    fun getExternalApps(@Url url: String, @Header("Authorization") token: String): Deferred<Response<ListExternalApps>>
}
