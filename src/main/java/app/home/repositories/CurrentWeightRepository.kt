/*
 * Fetches the member's current weight from the members service through sessionCall.
 */
package app.home.repositories

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.home.CurrentWeightData
import fitness.api.CurrentWeightApi
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** The member's last weighing. */
class CurrentWeightRepository(val apiService: ApiService) {
    /**
     * The API is created on first use and then reused for the life of this repository.
     */
    private val currentWeightApi by lazy { apiService.create(CurrentWeightApi::class.java) }

    suspend fun getCurrentWeight(): Result<CurrentWeightData> = apiService.sessionCall {
        // The address is built on each call from the members base URL and the current-weight
        // endpoint.
        val url = ResourceUrls.getUrl(apiService.context, R.string.url_base_members) +
            apiService.context.getString(R.string.endpoint_current_weight)
        currentWeightApi.getCurrentWeight(url, it).await()
    }
}
