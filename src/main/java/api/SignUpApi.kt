/*
 * Retrofit interface for sign-up: checks whether an email exists, lists the centers to register
 * with, sends the verification email and creates the account. Every URL is given by the caller.
 */
package api

import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.SignUpResponse
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface SignUpApi {
    @GET
    fun existsEmail(@Url url: String): Deferred<Response<Unit>>

    @GET
    fun getCenter(@Url urlRelative: String, @HeaderMap additionalHeaders: Map<String, String>): Deferred<CentersToRegister>

    /**
     * A null token sends no Authorization header.
     */
    @POST
    fun sendVerifyEmail(@Url urlRelative: String, @Header("Authorization") token: String?): Deferred<Response<Unit>>

    @POST
    fun signUp(@Url urlRelative: String, @Body bodyParams: RegisterData): Deferred<SignUpResponse>
}
