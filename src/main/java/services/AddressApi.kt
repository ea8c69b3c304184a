/*
 * Reads and stores the member's address. Each call carries the caller's full URL and Authorization
 * header value, and both return the Response wrapper, so the status can be checked before the
 * MemberAddressData body is read.
 */
package services

import com.zalnerix.common.entities.api.MemberAddress
import com.zalnerix.common.entities.api.MemberAddressData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server for the member's address. */
interface AddressApi {
    @GET
    fun getAddress(@Url url: String, @Header("Authorization") token: String): Deferred<Response<MemberAddressData>>

    @PUT
    fun saveAddress(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body address: MemberAddress
    ): Deferred<Response<MemberAddressData>>
}
