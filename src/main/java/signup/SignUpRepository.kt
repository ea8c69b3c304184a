/*
 * Turns SignUpApi calls into suspend functions that build a full URL from a base URL resource plus
 * an endpoint string resource, await the call and return a Result. Any exception thrown while
 * building or awaiting the call becomes Result.Failure with a null message and that exception.
 * existsEmail and sendNewVerifyEmail check the HTTP status code themselves. getCenterToSignUp and
 * signUp treat whatever await returns as success.
 */
package signup

import android.content.Context
import com.google.gson.Gson
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.SignUpResponse
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import result.Result
import util.ResourceUrls
import api.SignUpApi
import storage.AuthStore

class SignUpRepository(
    private val context: Context,
    private val signUpApi: SignUpApi
) {
    suspend fun existsEmail(email: String, clubName: String): Result<Any> {
        try {
            val call = signUpApi.existsEmail(
                ResourceUrls.getUrl(context, R.string.url_base_members) +
                        context.getString(R.string.endpoint_exists_email, email, clubName)
            )
            val response = call.await()
            // Only status 200 counts as success, so any other code, including other 2xx codes,
            // becomes a failure.
            return if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                // The message is the first entry of the error body's errors list, parsed with
                // Gson. A null error body gives a null message, while an empty list or unparsable
                // JSON throws and ends up in the catch below.
                Result.Failure(
                    response.errorBody()?.let { error ->
                        Gson().fromJson(error.string(), ErrorArray::class.java).errors[0].message
                    },
                    Throwable()
                )
            }
        } catch (e: Exception) {
            return Result.Failure(null, e)
        }
    }

    suspend fun getCenterToSignUp(): Result<CentersToRegister> {
        return try {
            val call = signUpApi.getCenter(
                urlRelative = ResourceUrls.getUrl(
                    context,
                    R.string.url_base_tg_center
                ) + context.getString(R.string.endpoint_center_to_sign_up),
                additionalHeaders = mapOf(
                    "X-idtgcustom" to context.getString(R.string.idTgCustom).ifEmpty {
                        // The header falls back to idTgCustomSignUp only when idTgCustom is an
                        // empty string.
                        context.getString(R.string.idTgCustomSignUp)
                    }
                )
            )
            Result.Success(call.await())
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }

    suspend fun sendNewVerifyEmail(): Result<Unit> {
        return try {
            val call = signUpApi.sendVerifyEmail(
                urlRelative = ResourceUrls.getUrl(
                    context,
                    R.string.url_base_members
                ) + context.getString(R.string.endpoint_send_new_verify_email),
                token = AuthStore(context).token
            )

            val response = call.await()
            // Unlike existsEmail, a non-200 response here carries no error message.
            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                Result.Failure(null, Throwable())
            }
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }

    suspend fun signUp(
        data: RegisterData,
        clubName: String
    ): Result<SignUpResponse> {
        return try {
            val call = signUpApi.signUp(
                urlRelative = ResourceUrls.getUrl(context, R.string.url_base_members) +
                        context.getString(R.string.endpoint_sign_up, clubName),
                bodyParams = data
            )
            // Success depends only on await returning without an exception, because no status code
            // is checked here.
            Result.Success(call.await())
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }
}
