/*
 * Both calls take the full URL and the Authorization header value from the caller. They return a
 * Deferred Retrofit Response, so the status can be read without an exception.
 */
package corporatedata

import com.zalnerix.common.entities.api.settings.UserInvitedCorporateDataList
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server: the corporate programme's invitations. */
interface CorporateApi {
    @GET
    fun getUserInvitedList(@Url url: String, @Header("Authorization") token: String): Deferred<Response<UserInvitedCorporateDataList>>

    @GET
    fun getUrlInvitation(@Url url: String, @Header("Authorization") token: String): Deferred<Response<String>>
}
