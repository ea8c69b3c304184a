package repository

import androidx.databinding.ObservableField
import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.MemberAddress
import com.zalnerix.common.entities.api.MemberAddressData
import com.zalnerix.common.entities.api.UserData
import result.Result
import services.AddressApi
import util.ResourceUrls

/** The signed-in member as the screens bind them, with their address on the platform. */
class UserRepository(val apiService: ApiService) {
    private val addressApi by lazy { apiService.create(AddressApi::class.java) }
    val currentUser = ObservableField<UserData>().apply { set(UserData()) }

    fun getUserData(): UserData = currentUser.get()!!

    private fun url() = ResourceUrls.getUrl(apiService.context, R.string.url_base_members) +
        apiService.context.getString(R.string.endpoint_address)

    /** Loads the member's address into the current user; Success(null) while they have none. */
    suspend fun fetchAddress(): Result<MemberAddress?> = when (val result = apiService.sessionCall { addressApi.getAddress(url(), it).await() }) {
        is Result.Success -> Result.Success(result.value.address.also { getUserData().address = it })
        is Result.Failure -> result
    }

    /** Saves the member's address on the platform and, once saved, in the current user. */
    suspend fun saveAddress(address: MemberAddress): Result<MemberAddressData> =
        apiService.sessionCall { addressApi.saveAddress(url(), it, address).await() }.also {
            if (it is Result.Success) getUserData().address = it.value.address
        }
}
