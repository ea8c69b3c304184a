/*
 * Both calls fetch a QR code with its lifetime from the URL given, using the session token as
 * Authorization.
 */
package qrauth

import com.zalnerix.common.entities.api.qr.QrWithTimeOfLife
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.QrAuthDynamicApiFactory. */
interface QrAuthDynamicApi {
    @GET
    fun getQrDynamic(@Url url: String, @Header("Authorization") token: String): Deferred<Response<QrWithTimeOfLife>>

    @GET
    fun getQrWithTimeOfLife(@Url url: String, @Header("Authorization") token: String): Deferred<Response<QrWithTimeOfLife>>
}
