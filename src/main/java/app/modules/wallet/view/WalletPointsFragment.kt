/*
 * Hosts the rewards screen in a ComposeView with the center's colours. Its buttons open the
 * rewards tutorial or the rewards activity.
 */
package app.modules.wallet.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.navigation.openRewardsTutorial
import com.zalnerix.rewards.activities.RewardsActivity
import app.rewards.RewardsScreen
import org.koin.android.ext.android.inject
import repository.SettingsRepository
import rewards.RewardsRoutes

/** The wallet's points tab: the member's loyalty points and the way to the rewards. */
class WalletPointsFragment : Fragment() {
    private val settingsRepository: SettingsRepository by inject()

    /**
     * A new ComposeView is built each time the view is created, and the colours are read from
     * settings when the content composes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Requesting rewards and accessing rewards both open the same rewards route.
                RewardsScreen(
                    primaryColor = settingsRepository.colors.primaryColor(),
                    secondaryColor = settingsRepository.colors.secondaryColor(),
                    onClickShowTutorial = { openRewardsTutorial(requireContext(), false) },
                    onClickRequestRewards = { openRewards(RewardsRoutes.rewards.route) },
                    onClickAccessToRewards = { openRewards(RewardsRoutes.rewards.route) },
                )
            }
        }

    /**
     * Starts the rewards activity and hands it the route in the specificNavigation extra.
     */
    private fun openRewards(route: String) {
        startActivity(
            Intent(requireContext(), RewardsActivity::class.java)
                .putExtra("specificNavigation", route)
        )
    }
}
