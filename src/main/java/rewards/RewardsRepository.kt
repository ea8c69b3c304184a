/*
 * Reads and changes the member's rewards through LoyaltyApi. Each network call goes through
 * apiService.sessionCall, which hands in the value passed as the API's second argument. Replies
 * are mapped into screen models: the home state, redeem products and referrals. Failures pass
 * through unchanged, so their error and cause are whatever sessionCall produced. The loyalty flags
 * come from SettingsRepository instead of a request. Redeem and cancel add the current user id
 * from PreferencesHolder to their parameters.
 */
package rewards

import api.ApiService
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.reward.redeemAvailable.toRewardRedeemProduct
import com.zalnerix.common.entities.api.reward.referrals.toReferrals
import com.zalnerix.common.entities.api.reward.requiredReward.RewardParams
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import com.zalnerix.common.entities.api.reward.rewardsSettings.toRedeemViewData
import com.zalnerix.common.entities.uimodel.rewards.home.RewardsHomeState
import loyalty.LoyaltyApi
import repository.SettingsRepository
import repository.sessionCall
import result.Result
import storage.PreferencesHolder
import util.ResourceUrls

/** The member's loyalty points and rewards on the platform. */
class RewardsRepository(
    private val apiService: ApiService,
    private val api: LoyaltyApi,
    private val settingsRepository: SettingsRepository
) {
    /** The member's loyalty flags (tutorial, ambassador), as the settings brought them. */
    val preferences = Preferences()

    /**
     * Inner, so it can reach the outer settingsRepository. It keeps no copy and asks the settings
     * on every call.
     */
    inner class Preferences {
        fun getLoyaltyInfo(): MemberPermissionDataSettings = settingsRepository.getMemberPermission()
    }

    /**
     * Every rewards endpoint shares the members base URL.
     */
    private fun url(endpoint: Int) =
        ResourceUrls.getUrl(apiService.context, R.string.url_base_members) + apiService.context.getString(endpoint)

    /**
     * Points become text for display, e.g. 120 becomes "120". Each redeem entry is mapped with
     * toRedeemViewData.
     */
    suspend fun getRewardsSettings(): Result<RewardsHomeState> =
        when (val result = apiService.sessionCall { api.getRewardsSettings(url(R.string.endpoint_rewards_settings), it).await() }) {
            is Result.Success -> Result.Success(
                RewardsHomeState(
                    points = result.value.points.toString(),
                    urlAmbassador = result.value.urlAmbassador,
                    redeem = result.value.redeem.map { it.toRedeemViewData() }
                )
            )
            is Result.Failure -> result
        }

    /** Tells the platform the member has seen the rewards tutorial. */
    suspend fun checkTutorial(): Result<Any> =
        apiService.sessionCall { api.checkTutorial(url(R.string.endpoint_rewards_tutorial), it).await() }

    /**
     * The home state is the settings call, unchanged.
     */
    suspend fun getRewardsHome(): Result<RewardsHomeState> = getRewardsSettings()

    /** The rewards on offer, as the redeem screen shows them. */
    suspend fun getRedeemAvailable(): Result<List<RewardRedeemProduct>> =
        when (val result = apiService.sessionCall { api.getRedeemAvailable(url(R.string.endpoint_rewards_available), it).await() }) {
            is Result.Success -> Result.Success(result.value.map { it.toRewardRedeemProduct() })
            is Result.Failure -> result
        }

    /** Requests the reward [idReward] for the member's points. */
    suspend fun redeemProduct(idReward: String): Result<Any> {
        // The redeem field is left empty here, while cancelRedeem fills it with the request being
        // cancelled. The user id is read from preferences on each call.
        val params = RewardParams(idReward, "", PreferencesHolder(apiService.context).currentUserId())
        // The reply is returned as it is; the view model only checks whether it is a Success.
        return apiService.sessionCall { api.redeemReward(url(R.string.endpoint_rewards_redeem), it, params).await() }
    }

    /**
     * Each referral is mapped with toReferrals.
     */
    suspend fun getReferrals(): Result<List<ReferralData>> =
        when (val result = apiService.sessionCall { api.getReferrals(url(R.string.endpoint_rewards_referrals), it).await() }) {
            is Result.Success -> Result.Success(result.value.map { it.toReferrals() })
            is Result.Failure -> result
        }

    /** Cancels the member's request [idRewardRedeem] of the reward [idReward]. */
    suspend fun cancelRedeem(idReward: String, idRewardRedeem: String): Result<Any> {
        // The same parameters as a request, but this time with the id of the request to cancel.
        val params = RewardParams(idReward, idRewardRedeem, PreferencesHolder(apiService.context).currentUserId())
        return apiService.sessionCall { api.cancelRedeem(url(R.string.endpoint_rewards_redeem_cancel), it, params).await() }
    }
}
