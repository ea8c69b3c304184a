package rewards

import navroutes.NavRoute

/** The routes of the rewards screens that RewardsActivity opens on (extra specificNavigation). */
object RewardsRoutes {
    val rewards = NavRoute("rewards")

    /** The member's requested rewards, where RewardsRequestedActivity opens (extra rewardRequestedNavKey). */
    val requested = NavRoute("requested")
}
