/*
 * Sends the member's choice to receive polls to the members server, and exposes the device's
 * notification preferences.
 */
package polls

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import repository.sessionCall
import result.Result
import storage.NotificationPreferences
import util.ResourceUrls

/** Whether the member receives the center's polls. */
class PollsRepository(private val apiService: ApiService) {
    private val api by lazy { apiService.create(PollsApi::class.java) }
    /**
     * Built when the repository is constructed, from the same context that ApiService holds.
     */
    val preferences = NotificationPreferences(apiService.context)

    /**
     * The request is a PUT to the members base plus the polls endpoint, with body {"enabled":
     * enabled} and the session token from sessionCall.
     */
    suspend fun updatePolls(enabled: Boolean): Result<Unit> = apiService.sessionCall {
        val context = apiService.context
        api.updatePolls(
            ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_polls),
            it, mapOf("enabled" to enabled)
        ).await()
    }
}
