/*
 * Posts one weighing to the members' weight-history endpoint inside sessionCall, which hands the
 * token to the block as it. Unlike the other repositories here, it takes the Context directly to
 * build the URL.
 */
package health

import android.content.Context
import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.health.WeightMeasurementData
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** Sends a weighing to the member's weight history on the platform. */
class SendWeightMeasurementsRepository(private val context: Context, private val apiService: ApiService) {
    private val api by lazy { apiService.create(SendWeightMeasurementsApi::class.java) }

    suspend fun sendWeightMeasurements(data: WeightMeasurementData): Result<Unit> = apiService.sessionCall {
        api.sendWeightMeasurements(
            ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_weight_history), it, data
        ).await()
    }
}
