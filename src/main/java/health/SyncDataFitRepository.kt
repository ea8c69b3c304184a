/*
 * Talks to the health sync backend through SyncHealthApi and wraps each call's outcome in a
 * Result. getLastSyncDate and setDeviceDataDays pass the caller's token straight to the API.
 * registerDeviceId creates a fresh id, stores it in lastDeviceId and posts it to a URL assembled
 * from string resources. Any Exception from a call, whether HTTP or not, becomes Result.Failure
 * with a null first argument instead of being rethrown.
 */
package health

import android.content.Context
import util.ResourceUrls
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.LastSyncDate
import com.zalnerix.common.entities.api.RegisterDeviceId
import com.zalnerix.common.entities.api.SyncDayDataFit
import health.SyncHealthApi
import storage.FavoritesStore
import storage.PreferencesHolder
import result.Result
import retrofit2.HttpException
import java.util.UUID

class SyncDataFitRepository(
    private val context: Context,
    private val syncHealthApi: SyncHealthApi,
    private val loginPreferences: PreferencesHolder,
    private val deviceIdPreference: FavoritesStore
) {

    /**
     * Holds the most recent id made by registerDeviceId. It stays null until that method runs and
     * is not cleared when registration fails.
     */
    var lastDeviceId: String? = null

    suspend fun getLastSyncDate(token: String): Result<LastSyncDate> {
        return try {
            Result.Success(syncHealthApi.fetchLastSyncDate(token).await())
        } catch (e: HttpException) {
            Result.Failure(null, e)
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }

    /**
     * Builds the id from the current user id, an underscore and a random UUID. For example, user
     * 42 gives "42_" followed by the 36-character UUID. Each call returns a new value.
     */
    fun generateDeviceId(): String {
        val currentUserId = loginPreferences.currentUserId()
        return "%s_%s".format(currentUserId, UUID.randomUUID().toString())
    }

    /**
     * Generates a new device id, keeps it in [lastDeviceId] and registers it with the members backend.
     */
    suspend fun registerDeviceId(): Result<Unit> = try {
        val deviceIdGenerate = generateDeviceId()
        // The id is stored before the network call, so a failed registration still leaves it in
        // lastDeviceId.
        lastDeviceId = deviceIdGenerate

        val bodyParam = RegisterDeviceId(deviceIdGenerate)

        val membersBaseUrl = ResourceUrls.getUrl(context, R.string.url_base_members)
        val endPoint = context.getString(R.string.endpoint_register_health_device_id)
        // The base and endpoint strings are joined with no separator, so any slash between them
        // must already be in one of the resources.
        val urlBase = "$membersBaseUrl$endPoint"

        syncHealthApi.registerHealthDevice(urlBase, bodyParam).await()
        Result.Success(Unit)
    } catch (e: HttpException) {
        Result.Failure(null, e)
    } catch (e: Exception) {
        Result.Failure(null, e)
    }

    suspend fun setDeviceDataDays(
        authToken: String,
        fitnessData: ArrayList<SyncDayDataFit>
    ): Result<Unit> {
        return try {
            // The day list is passed on unchanged, including when it is empty.
            syncHealthApi.setDeviceDataDays(
                authToken,
                fitnessData
            ).await()

            Result.Success(Unit)
        } catch (e: HttpException) {
            Result.Failure(null, e)
        } catch (e: Exception) {
            Result.Failure(null, e)
        }
    }
}
