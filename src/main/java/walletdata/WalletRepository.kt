/*
 * Fetches the member's wallet by joining the members base URL with the wallet endpoint. That URL
 * goes to WalletApi together with the token that sessionCall provides.
 */
package walletdata

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.wallet.WalletData
import repository.sessionCall
import result.Result
import util.ResourceUrls
import wallet.WalletApi

/** The member's wallet on the platform: credits and plans. */
class WalletRepository(private val apiService: ApiService, private val api: WalletApi) {
    suspend fun getWalletData(): Result<WalletData> = apiService.sessionCall {
        // it is placed in the Authorization header, and await suspends until the Retrofit Deferred
        // completes.
        api.getWalletData(ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(R.string.endpoint_wallet), it).await()
    }
}
