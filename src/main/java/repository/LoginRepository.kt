package repository

import api.ApiService
import app.api.LoginApi
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ErrorData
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

    /**
     * Signs in with e-mail and password: one account per profile of that e-mail. A single account
     * is kept as the session at once; several wait in [pendingAccounts] until one is chosen.
     */
    suspend fun login(username: String, password: String): Result<List<Account>> {
        return try {
            val response = loginApi.login(url(R.string.endpoint_login), mapOf("username" to username, "password" to password)).await()
            val items = response.body()
            if (response.isSuccessful && !items.isNullOrEmpty()) {
                val accounts = items.map { it.toAccount(defaultCenter(it)) }
                pendingAccounts = items
                preferences.sharedPreferences.edit().putString("username", username).apply()
                if (items.size == 1) selectAccount(accounts.first())
                Result.Success(accounts)
            } else {
                Result.Failure(ErrorData(response.code(), errorMessage(response).orEmpty()), Throwable())
            }
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }

    /** Asks the platform to send a sign-in link to the member with this e-mail. */
    suspend fun requestMagicLink(email: String): Result<Unit> = try {
        val response = loginApi.requestMagicLink(url(R.string.endpoint_request_magic_link), mapOf("email" to email)).await()
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(errorMessage(response), Throwable())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /** Sends the member with this e-mail the way to recover the access; ErrorData when refused. */
    suspend fun recoverAccess(email: String): Result<Unit> = try {
        val response = loginApi.recoverAccess(url(R.string.endpoint_recover_access), mapOf("email" to email)).await()
        if (response.isSuccessful) Result.Success(Unit)
        else Result.Failure(ErrorData(response.code(), errorMessage(response).orEmpty()), Throwable())
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    /** Replaces the signed-in member's password. */
    suspend fun changePassword(password: String): Result<Unit> =
        apiService.sessionCall { loginApi.changePassword(url(R.string.endpoint_change_password), it, mapOf("password" to password)).await() }

    /** The accounts of the last sign-in that still wait for the member's choice. */
    fun getPendingAccounts(): List<Account> = pendingAccounts.map { it.toAccount(defaultCenter(it)) }

    /** Keeps the chosen account of the last sign-in as the session, with its center. */
    fun selectAccount(account: Account) {
        val item = pendingAccounts.first { it.idUser == account.idUser && it.token == account.token }
        authStore.token = account.token
        preferences.saveUserId(account.idUser)
        CentersRepository(apiService).saveCenter(defaultCenter(item))
        pendingAccounts = emptyList()
    }

    /** The stored session, checked with the server (its member's id kept): Success(null) when there is none or it has expired. */
    suspend fun currentSession(): Result<Account?> {
        val token = authStore.token ?: return Result.Success(null)
        return try {
            val response = loginApi.getSession(url(R.string.endpoint_session), token).await()
            val item = response.body()
            when {
                response.isSuccessful && item != null -> {
                    preferences.saveUserId(item.idUser)
                    Result.Success(item.toAccount(defaultCenter(item)))
                }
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

    /** The name the member signed in with, which the platform's easy-query pages are addressed by. */
    fun getUsername(): String = preferences.sharedPreferences.getString("username", "") ?: ""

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

    companion object {
        private var pendingAccounts: List<LoginAccountsItem> = emptyList()
    }

    private fun defaultCenter(item: LoginAccountsItem) =
        item.centers.firstOrNull { it.isDefaultProfile } ?: item.centers.first()
}
