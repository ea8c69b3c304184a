/*
 * Uploads a new profile photo as a base64 string, sent in the body map under the key "image" with
 * a PUT. The call goes through a Retrofit interface that ApiService builds on first use.
 * sessionCall passes the Authorization value in as the lambda's argument and yields the Result.
 */
package avatar

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import kotlinx.coroutines.Deferred
import repository.sessionCall
import result.Result
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url
import util.ResourceUrls

/** The member's profile photo on the platform; a successful upload gives the photo's new address. */
class ChangeProfileAvatarRepository(private val apiService: ApiService) {
    /**
     * Created on first use, so ApiService builds the proxy once for each repository.
     */
    private val api by lazy { apiService.create(ProfileAvatarApi::class.java) }

    suspend fun changeProfileAvatar(base64: String): Result<String> = apiService.sessionCall {
        val context = apiService.context
        // The address joins the members' base URL from ResourceUrls with the avatar endpoint
        // string. Both are read from resources through the context that ApiService holds.
        api.changeProfileAvatar(
            ResourceUrls.getUrl(context, R.string.url_base_members) + context.getString(R.string.endpoint_profile_avatar),
            it, mapOf("image" to base64)
        ).await()
    }

    interface ProfileAvatarApi {
        @PUT
        fun changeProfileAvatar(
            @Url url: String,
            @Header("Authorization") token: String,
            @Body body: Map<String, String>
        ): Deferred<Response<String>>
    }
}
