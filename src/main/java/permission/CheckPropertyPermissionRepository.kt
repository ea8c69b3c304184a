/*
 * Sends the member's onboarding switch to the members server. The Retrofit interface is created
 * lazily on first use.
 */
package permission

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import permission.api.CheckPermissionApi
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** The member's own switch for the onboarding (induction) assistant, kept on the platform. */
class CheckPropertyPermissionRepository(private val apiService: ApiService) {
    private val api by lazy { apiService.create(CheckPermissionApi::class.java) }

    /**
     * sessionCall passes the session token as `it`. The URL is the members base plus the
     * onboarding endpoint, and the body is {"enabled": canDoInduction}.
     */
    suspend fun checkPermission(canDoInduction: Boolean): Result<Unit> = apiService.sessionCall {
        val context = apiService.context
        api.checkPermission(
            ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_onboarding),
            it, mapOf("enabled" to canDoInduction)
        ).await()
    }
}
