/*
 * Fetches the center's contact details from a URL the caller gives, with an Authorization header.
 * The `Response` keeps the HTTP status.
 */
package app.api

import com.zalnerix.common.entities.api.ContactDetailsCenter
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** The center's contact details on the platform. */
interface ContactApi {
    @GET
    fun getContactDetailsCenter(@Url url: String, @Header("Authorization") token: String): Deferred<Response<ContactDetailsCenter>>
}
