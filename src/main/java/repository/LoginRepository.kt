package repository

import api.ApiService
import app.api.LoginApi
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.api.login.LoginAccountsItem
import com.zalnerix.common.entities.api.login.toAccount
import result.Result
import retrofit2.Response
import storage.AuthStore
import storage.PreferencesHolder
import util.ResourceUrls

/** Signs the member in against the platform and keeps the session in AuthStore. */
class LoginRepository(private val apiService: ApiService) {
    private val context get() = apiService.context
    private val loginApi by lazy { apiService.create(LoginApi::class.java) }
    private val authStore get() = AuthStore(context)
    val preferences get() = PreferencesHolder(context)

    private fun url(endpoint: Int) =
        ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(endpoint)

    suspend fun loginWithToken(token: String, appKey: String): Result<Account> = signIn {
        loginApi.loginWithToken(url(R.string.endpoint_login_with_token), mapOf("token" to token, "appKey" to appKey)).await()
    }

    suspend fun loginWithMagicLink(token: String): Result<Account> = signIn {
        loginApi.loginWithMagicLink(url(R.string.endpoint_login_with_magic_link), mapOf("token" to token)).await()
    }

    /** The stored session, checked with the server: Success(null) when there is none or it has expired. */
    suspend fun currentSession(): Result<Account?> {
        val token = authStore.token ?: return Result.Success(null)
        return try {
            val response = loginApi.getSession(url(R.string.endpoint_session), token).await()
            val item = response.body()
            when {
                response.isSuccessful && item != null -> Result.Success(item.toAccount(defaultCenter(item)))
                response.code() == 401 -> {
                    authStore.clear()
                    Result.Success(null)
                }
                else -> Result.Failure(errorMessage(response), Throwable())
            }
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }

    fun getUserId(): Int = preferences.currentUserId()

    private suspend fun signIn(call: suspend () -> Response<List<LoginAccountsItem>>): Result<Account> {
        return try {
            val response = call()
            val accounts = response.body()
            if (response.isSuccessful && !accounts.isNullOrEmpty()) {
                val item = accounts.firstOrNull { it.isDefaultProfile } ?: accounts.first()
                val account = item.toAccount(defaultCenter(item))
                authStore.token = account.token
                preferences.saveUserId(account.idUser)
                CentersRepository(apiService).saveCenter(defaultCenter(item))
                Result.Success(account)
            } else {
                Result.Failure(errorMessage(response), Throwable())
            }
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }

    private fun defaultCenter(item: LoginAccountsItem) =
        item.centers.firstOrNull { it.isDefaultProfile } ?: item.centers.first()
}
