/*
 * Fetches the virtual classes of the center saved in CentersRepository and validates one by its
 * id, both through sessionCall with the session token. The center id is read at each call, so a
 * change of selected center applies to the next fetch.
 */
package repository

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ValidatedVideo
import com.zalnerix.common.entities.api.VirtualClassesData
import result.Result
import services.VirtualApi
import util.ResourceUrls

/** The virtual classes (DalvoTix videos) of the member's center, and their validation. */
class LocalDataStore(
    private val apiService: ApiService,
    private val centersRepository: CentersRepository
) {
    private val context get() = apiService.context
    /**
     * Created on first use, then reused by both calls.
     */
    private val virtualApi by lazy { apiService.create(VirtualApi::class.java) }

    /**
     * Formats the endpoint resource with args, then prefixes the members base URL.
     */
    private fun url(endpoint: Int, vararg args: Any) =
        ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(endpoint, *args)

    suspend fun fetchDalvoTix(): Result<List<VirtualClassesData>> = apiService.sessionCall {
        virtualApi.getDalvoTix(url(R.string.endpoint_virtual_classes, centersRepository.getCenterId()), it).await()
    }

    suspend fun validateAlreLia(alreLiaId: Int): Result<ValidatedVideo> = apiService.sessionCall {
        virtualApi.validateAlreLia(url(R.string.endpoint_validate_virtual_class, alreLiaId), it).await()
    }
}
