package loyalty

import com.zalnerix.common.entities.api.LoyaltyInfoApp
import com.zalnerix.common.entities.api.reward.redeemAvailable.RedeemAvailableItem
import com.zalnerix.common.entities.api.reward.referrals.ReferralsItem
import com.zalnerix.common.entities.api.reward.requiredReward.RewardParams
import com.zalnerix.common.entities.api.reward.rewardsSettings.RewardsSettings
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit interface of the platform's REST server, built by api.LoyaltyApiFactory. */
interface LoyaltyApi {
    @GET
    fun getRewardsSettings(@Url url: String, @Header("Authorization") token: String): Deferred<Response<RewardsSettings>>

    @POST
    fun checkTutorial(@Url url: String, @Header("Authorization") token: String): Deferred<Response<Any>>

    @GET
    fun getExternalApp(@Url url: String, @Header("Authorization") token: String): Deferred<Response<LoyaltyInfoApp>>

    /** The rewards the member's center offers for points. */
    @GET
    fun getRedeemAvailable(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<RedeemAvailableItem>>>

    /** Requests a reward ([RewardParams.idReward]) for its points. */
    @POST
    fun redeemReward(@Url url: String, @Header("Authorization") token: String, @Body params: RewardParams): Deferred<Response<Any>>

    /** The guests the member invited with the ambassador link. */
    @GET
    fun getReferrals(@Url url: String, @Header("Authorization") token: String): Deferred<Response<List<ReferralsItem>>>

    /** Cancels a requested reward (its points go back to the member). */
    @POST
    fun cancelRedeem(@Url url: String, @Header("Authorization") token: String, @Body params: RewardParams): Deferred<Response<Any>>
}
