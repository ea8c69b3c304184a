/*
 * Shows the rewards tutorial. When the screen's trailing callback fires, checkTutorial is called,
 * and the seen flag it reports decides the next step. Only when seen is true and the intent set
 * openBeforeRewards does RewardsActivity start, with a specificNavigation extra. The tutorial
 * finishes in every case.
 */
package com.zalnerix.rewards.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.rewards.detail.RewardsTutorialScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import rewards.RewardsRoutes
import rewards.viewmodels.RewardsTutorialViewModel

/**
 * The rewards tutorial. Closing it marks the tutorial seen; opened before the rewards
 * (extra openBeforeRewards), it then goes on to them.
 */
class RewardsTutorialActivity : ComponentActivity() {
    private val viewModel: RewardsTutorialViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false, so opening from the rewards home, which sends no extra, just closes.
        val openBeforeRewards = intent.getBooleanExtra("openBeforeRewards", false)
        setContent {
            RewardsTutorialScreen(viewModel = viewModel) {
                viewModel.checkTutorial { seen ->
                    if (seen && openBeforeRewards) {
                        startActivity(
                            Intent(this, RewardsActivity::class.java)
                                .putExtra("specificNavigation", RewardsRoutes.rewards.route)
                        )
                    }
                    finish()
                }
            }
        }
    }
}
