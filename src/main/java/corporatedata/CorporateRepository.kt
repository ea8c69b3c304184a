/*
 * Two authenticated GETs on the members base URL. sessionCall hands each lambda the value sent as
 * the Authorization header and returns the Result of the call.
 */
package corporatedata

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.settings.UserInvitedCorporateData
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** The users a corporate member has invited, and the link that invites a new one. */
class CorporateRepository(private val apiService: ApiService) {
    /**
     * Created on first use, so the Retrofit interface is not built until a call is made.
     */
    private val api by lazy { apiService.create(CorporateApi::class.java) }

    private fun url(endpoint: Int) =
        ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(endpoint)

    suspend fun getUserInvitedList(): Result<List<UserInvitedCorporateData>> =
        apiService.sessionCall { api.getUserInvitedList(url(R.string.endpoint_corporate_invited_users), it).await() }

    suspend fun getUrlInvitation(): Result<String> =
        apiService.sessionCall { api.getUrlInvitation(url(R.string.endpoint_corporate_invitation_url), it).await() }
}
