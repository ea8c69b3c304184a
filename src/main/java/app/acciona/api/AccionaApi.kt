/*
 * Declares Retrofit calls for sign-up, invited corporate data, value submission, code validation
 * and raw text. Each call sends its request to the full URL the caller passes through @Url instead
 * of a path joined to a base URL. Each returns a coroutine Deferred that the caller awaits.
 */
package app.acciona.api

import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.api.acciona.AccionaSignUpData
import com.zalnerix.common.entities.api.acciona.AccionaSignUpResponse
import com.zalnerix.common.entities.api.acciona.AccionaValidateCode
import com.zalnerix.common.entities.api.acciona.AccionaValidateCodeResponse
import com.zalnerix.common.entities.api.settings.UserInvitedCorporateDataList
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface AccionaApi {

    /**
     * Unlike validateCode and getInvitedCorporateData, this yields only the parsed body with no
     * Response wrapper, so the status code and headers never reach the caller.
     */
    @POST
    fun signUpAcciona(
        @Url url: String,
        @Body accionaSignUpData: AccionaSignUpData
    ): Deferred<AccionaSignUpResponse>

    @GET
    fun getInvitedCorporateData(
        @Url url: String
    ): Deferred<Response<UserInvitedCorporateDataList>>

    @POST
    fun submitBasicValue(
        @Url url: String,
        @Body basicValue: BasicValue
    ): Deferred<Response<Unit>>

    @POST
    fun validateCode(
        @Url url: String,
        @Body accionaValidateCode: AccionaValidateCode
    ): Deferred<Response<AccionaValidateCodeResponse>>

    @GET
    fun getRawText(@Url url: String): Deferred<String>
}
