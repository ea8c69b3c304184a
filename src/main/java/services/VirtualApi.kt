/*
 * Lists virtual classes and marks a video as validated, with each call taking the full URL and the
 * Authorization header value. The PUT sends no body, so what it validates must be named in the
 * URL.
 */
package services

import com.zalnerix.common.entities.api.ValidatedVideo
import com.zalnerix.common.entities.api.VirtualClassesData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.VirtualApiFactory. */
interface VirtualApi {
    @GET
    fun getDalvoTix(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<VirtualClassesData>>>

    @PUT
    fun validateAlreLia(@Url url: String, @Header("Authorization") token: String): Deferred<Response<ValidatedVideo>>
}
