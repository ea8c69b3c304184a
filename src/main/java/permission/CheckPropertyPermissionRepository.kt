package permission

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import permission.api.CheckPermissionApi
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** The member's own switch for the onboarding assistant, kept on the platform. */
class CheckPropertyPermissionRepository(val apiService: ApiService) {
    private val checkPermissionApi by lazy { apiService.create(CheckPermissionApi::class.java) }

    suspend fun checkPermission(active: Boolean): Result<Map<String, Boolean>> = apiService.sessionCall {
        val url = ResourceUrls.getUrl(apiService.context, R.string.url_base_members) +
            apiService.context.getString(R.string.endpoint_onboarding_active)
        checkPermissionApi.setPermission(url, it, mapOf("isActiveOnBoarding" to active)).await()
    }
}
