package wallet

import com.zalnerix.common.entities.api.wallet.WalletData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.WalletApiFactory. */
interface WalletApi {
    @GET
    fun getWalletData(@Url url: String, @Header("Authorization") token: String): Deferred<Response<WalletData>>
}
