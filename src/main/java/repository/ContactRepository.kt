package repository

import api.ApiService
import app.api.ContactApi
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.ContactDetailsCenter
import result.Result
import util.ResourceUrls

class ContactRepository(val apiService: ApiService) {
    private val contactApi by lazy { apiService.create(ContactApi::class.java) }
    private val centersRepository get() = CentersRepository(apiService)

    /** Asks the platform to e-mail the member with this address a way back into the account. */
    suspend fun sendEmail(email: String): Result<Unit> = LoginRepository(apiService).recoverAccess(email)

    /** The selected center's phone, e-mail, place, web and social pages. */
    suspend fun getContactDetailsCenter(): Result<ContactDetailsCenter> = apiService.sessionCall {
        val url = ResourceUrls.getUrl(apiService.context, R.string.url_base_members) +
            apiService.context.getString(R.string.endpoint_center_contact, centersRepository.getCenterId())
        contactApi.getContactDetailsCenter(url, it).await()
    }

    /** What the center's place on the map is called: the center's name. */
    fun getLocationLabel(): String = centersRepository.getCenterName()
}
