package repository

import api.ApiService
import auth.Authentication2FaApi
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.login.TotpSetup
import result.Result
import util.ResourceUrls

/** The member's two-factor access: a new TOTP secret, and the check of a code from the authenticator. */
class Auth2FARepository(private val apiService: ApiService, private val api: Authentication2FaApi) {
    private val context get() = apiService.context

    private fun url(endpoint: Int) =
        ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(endpoint)

    suspend fun generateTOTP(): Result<TotpSetup> =
        apiService.sessionCall { api.generateTOTP(url(R.string.endpoint_2fa_generate), it).await() }

    suspend fun verifyCode(code: String): Result<Unit> =
        apiService.sessionCall { api.verifyCode(url(R.string.endpoint_2fa_verify), it, mapOf("code" to code)).await() }
}
