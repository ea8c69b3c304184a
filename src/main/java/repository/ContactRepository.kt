package repository

import api.ApiService
import result.Result

class ContactRepository(val apiService: ApiService) {
    /** Asks the platform to e-mail the member with this address a way back into the account. */
    suspend fun sendEmail(email: String): Result<Unit> = LoginRepository(apiService).recoverAccess(email)
}
