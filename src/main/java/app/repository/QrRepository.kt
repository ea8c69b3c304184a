package app.repository

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.qr.QrWithTimeOfLife
import qrauth.QrAuthDynamicApi
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** The member's access QR with its time to live, renewed by the platform on each call. */
class QrRepository(private val apiService: ApiService, private val api: QrAuthDynamicApi) {
    suspend fun fetchQr(): Result<QrWithTimeOfLife> = apiService.sessionCall {
        api.getQrWithTimeOfLife(qrUrl(apiService, R.string.endpoint_qr_time_of_life), it).await()
    }
}

/** The member's dynamic authentication QR (a Base64 PNG). */
class QrDynamicRepository(private val apiService: ApiService, private val api: QrAuthDynamicApi) {
    suspend fun fetchQrDynamic(): Result<String> =
        when (val result = apiService.sessionCall { api.getQrDynamic(qrUrl(apiService, R.string.endpoint_qr_dynamic), it).await() }) {
            is Result.Success -> Result.Success(result.value.qrBase64)
            is Result.Failure -> result
        }
}

internal fun qrUrl(apiService: ApiService, endpoint: Int): String =
    ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(endpoint)
