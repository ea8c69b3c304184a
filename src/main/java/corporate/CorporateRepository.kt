/*
 * Calls the corporate sign-up endpoints under the members base URL, and turns exceptions into
 * Result.Failure. checkEmail fetches and parses the corporate center, then posts the e-mail.
 * verifyCode returns the sign-up token from a successful response. signUp posts the form to an
 * endpoint formatted with the public token.
 */
package corporate

import api.ApiService
import app.acciona.api.AccionaApi
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.acciona.AccionaSignUpData
import com.zalnerix.common.entities.api.acciona.AccionaSignUpResponse
import com.zalnerix.common.entities.api.acciona.AccionaValidateCode
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import repository.errorMessage
import result.Result
import retrofit2.HttpException
import util.ResourceUrls

/** The corporate ("3011") sign-up: the e-mail check, its code, and the sign-up form. */
class CorporateRepository(private val apiService: ApiService) {
    private val context get() = apiService.context
    private val accionaApi by lazy { apiService.create(AccionaApi::class.java) }

    /**
     * Joins the members base URL with the endpoint string formatted with args. For example, an
     * endpoint like "signup/%s" with "abc" gives the base followed by "signup/abc".
     */
    private fun url(endpoint: Int, vararg args: Any) =
        ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(endpoint, *args)

    /**
     * Sends the e-mail to check; the HTTP status (200 sent, 429 too many tries, other refused)
     * comes back with the corporate center the member would sign up at.
     */
    suspend fun checkEmail(email: String): Result<Pair<Int, CenterRegisterInfo>> = try {
        // The center is fetched first, so a failure loading or parsing it fails the whole check
        // and the e-mail is never sent.
        val center = Gson().fromJson(accionaApi.getRawText(url(R.string.endpoint_corporate_center)).await(), CenterRegisterInfo::class.java)
        val response = accionaApi.submitBasicValue(url(R.string.endpoint_corporate_check_email), BasicValue(email)).await()
        // Any status, 429 or a refusal included, is returned as Success; the caller must read the
        // code.
        Result.Success(Pair(response.code(), center))
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /** The code sent to the e-mail; its sign-up token when right. */
    suspend fun verifyCode(code: Int, publicToken: String, email: String): Result<String> = try {
        val response = accionaApi.validateCode(url(R.string.endpoint_corporate_validate_code), AccionaValidateCode(code, publicToken, email)).await()
        val body = response.body()
        // A 2xx without a body is also a failure, carrying the status and the server's error
        // message, or an empty one when there is none.
        if (response.isSuccessful && body != null) Result.Success(body.signUpToken)
        else Result.Failure(ErrorData(response.code(), errorMessage(response).orEmpty()), Throwable())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    suspend fun signUp(data: AccionaSignUpData, publicToken: String): Result<AccionaSignUpResponse> = try {
        Result.Success(accionaApi.signUpAcciona(url(R.string.endpoint_corporate_sign_up, publicToken), data).await())
    } catch (e: HttpException) {
        Result.Failure(ErrorData(e.code(), e.response()?.let { errorMessage(it) }.orEmpty()), e)
    } catch (e: Exception) {
        Result.Failure(null, e)
    }
}
