package com.zalnerix.common.entities.api.wallet

/** The member's wallet: credits, and the subscription the member holds and the center promotes. */
data class WalletData(
    val memberInfo: WalletMemberInfo,
    val subscription: WalletSubscription,
    val titleViewAll: String = "",
    val urlViewAll: String = "",
)

data class WalletMemberInfo(val amountCredits: Int)

data class WalletSubscription(
    val subscriptionMember: SubscriptionMember? = null,
    val subscriptionCenter: SubscriptionCenter? = null,
)

data class SubscriptionMember(val idSubscription: Int, val name: String)

data class SubscriptionCenter(val titlePromotion: String? = null, val subtitlePromotion: String? = null)

/** One active plan as the wallet lists it. */
data class PlanSubscription(val title: String, val subtitle: String?)
