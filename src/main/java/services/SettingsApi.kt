/*
 * Reads and changes the member's settings on the platform: the scale profile, notification
 * choices, password, language and a data download request. Each call gets its full URL and
 * Authorization header value from the caller and returns a Deferred Response, so results are
 * awaited and their status checked.
 */
package services

import com.zalnerix.common.entities.api.ChangeLanguage
import com.zalnerix.common.entities.api.LanguageData
import com.zalnerix.common.entities.api.NoticesSettings
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.SettingsApiFactory. */
interface SettingsApi {
    @GET
    fun getSettings(@Url url: String, @Header("Authorization") token: String): Deferred<Response<SettingsData>>

    /**
     * The reply is PersonalData, a different type from the one getSettings returns.
     */
    @PUT
    fun saveBasculeConfig(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body config: BasculeConfig
    ): Deferred<Response<PersonalData>>

    @GET
    fun getNotices(@Url url: String, @Header("Authorization") token: String): Deferred<Response<NoticesSettings>>

    /**
     * The body is a map of names to flags, and nothing here checks its keys, so callers must pass
     * names the server knows.
     */
    @PUT
    fun updateNotifications(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: Map<String, Boolean>
    ): Deferred<Response<Unit>>

    /**
     * Both password values go in a string map, and nothing here checks that the keys or values are
     * present.
     */
    @PUT
    fun changePassword(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: Map<String, String>
    ): Deferred<Response<Unit>>

    /**
     * This is a POST with no body, so the request itself is the signal and the Response<Unit> only
     * tells whether it was accepted.
     */
    @POST
    fun requestDataDownload(@Url url: String, @Header("Authorization") token: String): Deferred<Response<Unit>>

    @GET
    fun getLanguages(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<LanguageData>>>

    @PUT
    fun changeLanguage(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: ChangeLanguage
    ): Deferred<Response<Unit>>
}
