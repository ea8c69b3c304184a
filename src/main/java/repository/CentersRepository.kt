/*
 * Reads the member's centers through sessionCall. It keeps the selected center's id, name and
 * image in CenterPreferences, which getCenterId and getCenterName read back.
 */
package repository

import api.ApiService
import app.api.CentersApi
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import result.Result
import storage.CenterPreferences
import util.ResourceUrls

/** The member's centers on the platform, and the one selected in the app. */
class CentersRepository(val apiService: ApiService) {
    private val context get() = apiService.context
    private val centersApi by lazy { apiService.create(CentersApi::class.java) }
    /**
     * A getter, so each access builds a new CenterPreferences over the current context.
     */
    val centerPreferences get() = CenterPreferences(context)

    suspend fun getCenters(): Result<CentersDataList> = apiService.sessionCall {
        centersApi.getCenters(ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_centers), it).await()
    }

    fun saveCenter(center: CentersData) {
        centerPreferences.apply {
            // The numeric id is stored as its text, e.g. 12 as "12".
            saveCenterId(center.id.toString())
            saveCenterName(center.name)
            saveCenterImage(center.urlImage)
        }
    }

    fun getCenterId(): String = centerPreferences.getCenterId()

    fun getCenterName(): String = centerPreferences.getCenterName()
}
