package com.zalnerix.rewards.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.rewards.detail.RewardsHomeScreen

/**
 * The rewards screens. It opens on the rewards home; the screens it leads to (rewards to redeem,
 * referrals, history) join its graph as they come in.
 */
class RewardsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = HOME) {
                composable(HOME) {
                    RewardsHomeScreen(
                        onBackClick = { finish() },
                        onClickShowRewards = {},
                        onClickReferrals = {},
                        onClickHistoryRewards = {},
                        onClickShowTutorial = {
                            startActivity(Intent(this@RewardsActivity, RewardsTutorialActivity::class.java))
                        },
                    )
                }
            }
        }
    }

    companion object {
        const val HOME = "rewardsHome"
    }
}
