/*
 * Sends the member's facial-id photo, already Base64 text, as the "photo" field of a PUT to the
 * members' facial-id endpoint. The call runs inside sessionCall, which hands the token to the
 * block as it.
 */
package facerecognition

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import face.api.FaceRecognitionApi
import repository.sessionCall
import result.Result
import util.ResourceUrls

/** The member's facial-id photo on the platform. */
class FaceRecognitionRepository(private val apiService: ApiService) {
    /**
     * Built on first use, so constructing the repository creates no Retrofit proxy.
     */
    private val api by lazy { apiService.create(FaceRecognitionApi::class.java) }

    suspend fun saveFacialIdPhoto(base64Image: String): Result<Unit> = apiService.sessionCall {
        val context = apiService.context
        api.saveFacialIdPhoto(
            ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_facial_id),
            it, mapOf("photo" to base64Image)
        ).await()
    }
}
