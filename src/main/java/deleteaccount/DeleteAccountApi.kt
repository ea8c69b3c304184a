package deleteaccount

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server: the member's account. */
interface DeleteAccountApi {
    @DELETE
    fun deleteAccount(@Url url: String, @Header("Authorization") token: String): Deferred<Response<Unit>>
}
