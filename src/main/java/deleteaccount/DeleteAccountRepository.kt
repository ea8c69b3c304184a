package deleteaccount

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** Deletes the signed-in member's account on the platform, which also ends its sessions. */
class DeleteAccountRepository(private val apiService: ApiService) {
    private val api by lazy { apiService.create(DeleteAccountApi::class.java) }

    suspend fun deleteAccount(): Result<Unit> = apiService.sessionCall {
        val context = apiService.context
        api.deleteAccount(
            ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_account), it
        ).await()
    }
}
