package permission.api

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.CheckPermissionApiFactory. */
interface CheckPermissionApi {
    @PUT
    fun setPermission(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body body: Map<String, Boolean>
    ): Deferred<Response<Map<String, Boolean>>>
}
