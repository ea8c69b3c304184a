/*
 * Retrofit interface for sign-in. The three login variants post a string map and return the
 * matching accounts as a list. `getSession` returns one account for a token. Calls typed
 * `Response<Unit>` report only through their HTTP status.
 */
package app.api

import com.zalnerix.common.entities.api.login.LoginAccountsItem
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface LoginApi {
    @POST
    fun login(@Url url: String, @Body body: Map<String, String>): Deferred<Response<List<LoginAccountsItem>>>

    @POST
    fun loginWithToken(@Url url: String, @Body body: Map<String, String>): Deferred<Response<List<LoginAccountsItem>>>

    /**
     * Asks the server to send a magic link. `loginWithMagicLink` below then signs in with it.
     */
    @POST
    fun requestMagicLink(@Url url: String, @Body body: Map<String, String>): Deferred<Response<Unit>>

    @POST
    fun recoverAccess(@Url url: String, @Body body: Map<String, String>): Deferred<Response<Unit>>

    /**
     * The only POST here that also carries an Authorization header, apart from `logout`.
     */
    @POST
    fun changePassword(@Url url: String, @Header("Authorization") token: String, @Body body: Map<String, String>): Deferred<Response<Unit>>

    @POST
    fun loginWithMagicLink(@Url url: String, @Body body: Map<String, String>): Deferred<Response<List<LoginAccountsItem>>>

    /**
     * Reads the single account behind the token, not a list.
     */
    @GET
    fun getSession(@Url url: String, @Header("Authorization") token: String): Deferred<Response<LoginAccountsItem>>

    @POST
    fun logout(@Url url: String, @Header("Authorization") token: String): Deferred<Response<Unit>>
}
