/*
 * Declares two POST calls for two-factor setup. Each takes its full address and the Authorization
 * header value from the caller, and returns a Deferred response that the caller must await.
 */
package auth

import com.zalnerix.common.entities.api.login.TotpSetup
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.QuabeVikApiFactory. */
interface Authentication2FaApi {
    @POST
    fun generateTOTP(@Url url: String, @Header("Authorization") token: String): Deferred<Response<TotpSetup>>

    @POST
    fun verifyCode(@Url url: String, @Header("Authorization") token: String, @Body body: Map<String, String>): Deferred<Response<Unit>>
}
