/*
 * Fetches the centers list from a URL the caller gives, with an Authorization header. The
 * `Response` keeps the HTTP status.
 */
package app.api

import com.zalnerix.common.entities.api.CentersDataList
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface CentersApi {
    @GET
    fun getCenters(@Url url: String, @Header("Authorization") token: String): Deferred<Response<CentersDataList>>
}
